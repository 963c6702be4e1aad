// Stand-in for Realm Java's io.realm.FieldAttribute (an in-memory store, written for this project).
// Used by RealmObjectSchema.addField in migrations.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}

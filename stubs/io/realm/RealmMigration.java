// Stand-in for Realm Java's io.realm.RealmMigration (an in-memory store, written for this project).
// Run when a realm file on disk has an older schema version than its configuration (see
// io.realm.Realm for the file format and io.realm.DynamicRealm for what a migration works on).
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

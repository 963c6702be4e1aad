// Stand-in for Realm Java's io.realm.Case (an in-memory store, written for this project).
package io.realm;

public enum Case {
    INSENSITIVE
}

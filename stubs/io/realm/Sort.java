// Stand-in for Realm Java's io.realm.Sort (an in-memory store, written for this project).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

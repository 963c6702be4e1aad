// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException (an in-memory store,
// written for this project). Thrown when a realm file has an older schema version and the
// configuration has no RealmMigration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}

// Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException (an in-memory
// store, written for this project). Thrown by copyToRealm when the primary key is already taken.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}

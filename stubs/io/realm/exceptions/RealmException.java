// Stand-in for Realm Java's io.realm.exceptions.RealmException (an in-memory store, written for
// this project). Thrown when JSON can't be read or a realm file can't be read or written.
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}

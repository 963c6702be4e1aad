// Stand-in for Realm Java's io.realm.annotations.Ignore (an in-memory store, written for this
// project). An ignored field is not stored, queried, copied or written to the realm file.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}

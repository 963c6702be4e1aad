// Stand-in for Realm Java's io.realm.annotations.Required (an in-memory store, written for this
// project). A required field (or the elements of a required value list) can't hold null.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Required {
}

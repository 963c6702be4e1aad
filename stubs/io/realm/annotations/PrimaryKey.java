// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (an in-memory store, written for this
// project). Marks the field by which copyToRealmOrUpdate and JSON imports find an existing object.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}

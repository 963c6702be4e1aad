// Stand-in for Realm Java's io.realm.annotations.RealmModule (an in-memory store, written for this
// project). The classes named here are the schema of a realm configured with the module; they
// also resolve the class names found in its realm file (see io.realm.Realm).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {

    Class<?>[] classes() default {};
}

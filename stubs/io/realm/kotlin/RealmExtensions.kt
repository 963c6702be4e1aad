// Stand-in for Realm Java's Kotlin extensions on io.realm.Realm (io.realm.kotlin, an in-memory
// store, written for this project). Only the member the app calls.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

/** realm.where<T>() is realm.where(T::class.java). */
inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> {
    return this.where(T::class.java)
}

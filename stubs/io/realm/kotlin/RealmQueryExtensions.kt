// Stand-in for Realm Java's Kotlin extensions on io.realm.RealmQuery (io.realm.kotlin, an
// in-memory store, written for this project). Only the member the app calls.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmQuery

/** The field equals one of the values; no values at all matches nothing. Calls RealmQuery.in. */
fun <T : RealmModel> RealmQuery<T>.oneOf(propertyName: String, value: Array<out String?>): RealmQuery<T> {
    return this.`in`(propertyName, value)
}

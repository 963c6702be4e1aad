/*
 * Wraps Realm query results in a LiveData that publishes them on every Realm change, and listens
 * only while the LiveData has active observers.
 */
package com.melvoto.ageofsigmar.warscrolls

import androidx.lifecycle.LiveData

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

class RealmLiveData<T : RealmModel>(
    private val results: RealmResults<T>
) : LiveData<RealmResults<T>>() {

    private val listener =
        RealmChangeListener<RealmResults<T>> { results -> value = results }

    override fun onActive() {
        // Results that are still loading are not published here, and the change listener delivers
        // them once they load.
        if (results.isLoaded) {
            value = results
        }
        results.addChangeListener(listener)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }

}

fun <T : RealmModel> RealmResults<T>.asLiveData() = RealmLiveData(this)

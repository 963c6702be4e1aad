/*
 * Marker interface that lets warscroll model types be handled as Realm models.
 */
package com.melvoto.ageofsigmar.warscrolls.views

import io.realm.RealmModel

interface WarscrollData : RealmModel

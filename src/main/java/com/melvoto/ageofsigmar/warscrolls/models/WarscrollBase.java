/*
 * Contract for warscroll models that combines identity, purchase, action and readable behaviour
 * with Realm persistence. It adds name, image, summary, required products, and the solo-purchase,
 * battle-selection and sale flags. Warscroll implements it and reports WARSCROLL from getTypeEnum.
 */
package com.melvoto.ageofsigmar.warscrolls.models;

import com.melvoto.ageofsigmar.common.models.Actionable;
import com.melvoto.ageofsigmar.common.models.Purchasable;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.RealmList;
import io.realm.RealmModel;

public interface WarscrollBase extends Identifiable, Purchasable, Actionable,
        com.melvoto.ageofsigmar.common.models.Readable, RealmModel {

    String getName();

    void setName(String name);

    String getImage();

    void setImage(String image);

    String getSummary();

    void setSummary(String summary);

    RealmList<RealmString> getRequiredProducts();
    void setRequiredProducts(RealmList<RealmString> requiredProducts);

    boolean isExcludeSoloPurchase();
    void setExcludeSoloPurchase(boolean excludeSoloPurchase);

    boolean isSelectedForBattle();
    void setSelectedForBattle(boolean selectedForBattle);

    boolean isOnSale();

    Type getTypeEnum();
}

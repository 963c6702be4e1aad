/*
 * A Realm-stored record for a battle list item that also answers the purchase and reading
 * questions of WarscrollBase. Enum-like values such as purchase state, view status and type are
 * stored as their constant names in String fields, and the getters turn them back into enums. The
 * public getters and setters go through the realmGet$ and realmSet$ accessors rather than the
 * fields, so a Realm proxy subclass can supply the stored values in their place. The action
 * button's label and icon come from whether the item is openable and from its purchase state.
 */
package com.melvoto.ageofsigmar.mybattle.models;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.books.models.ViewStatus;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MyBattleItem extends RealmObject implements WarscrollBase,
		com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxyInterface
{
	public MyBattleItem()
	{
		// A Realm proxy subclass also runs this constructor. This check lets the proxy attach its
		// Realm context, while a plain instance skips it.
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * If the action button has a label it will display the string provided
	 */
	@Override public String getActionButtonLabel(Context context)
	{
		// An openable item shows the read label whatever its purchase state, so this check comes
		// before the switch.
		if(getOpenableState(context))
		{
			return context.getString(R.string.action_label_read);
		}
		Identifiable.PurchasedState purchasedState = getPurchasedState();
		switch (purchasedState)
		{
			case UNKNOWN:
				return context.getString(R.string.action_label_loading);
			// For an unpurchased item, a stored price wins: a price of '4.99' is shown as it is.
			// With no price, an item excluded from solo purchase shows unlock, and any other item
			// falls back to the loading label.
			case NOT_PURCHASED:
				if(!TextUtils.isEmpty(getPrice()))
				{
					return getPrice();
				}
				if(isExcludeSoloPurchase())
				{
					return context.getString(R.string.action_label_unlock);
				}
				return context.getString(R.string.action_label_loading);
			case PURCHASED:
				return context.getString(R.string.action_label_download);
			case NOT_YET_AVAILABLE:
				return context.getString(R.string.action_label_coming_soon);
		}
		// Reached for any purchase state not named in the cases above.
		return context.getString(R.string.action_label_error);
	}
	/**
	 * If the action button has an icon it will display the drawable provided
	 */
	@Override public int getActionButtonIcon(Context context)
	{
		// Starts from the buy icon, and readable is checked before purchased. So a purchased item
		// that is not yet extracted shows the download icon, and any other item keeps the buy
		// icon.
		int drawable = R.drawable.book_buy;
		if(getOpenableState(context))
		{
			drawable = R.drawable.book_read;
		}
		else if(SubscriptionCollection.isPurchased(getPurchasedState()))
		{
			drawable = R.drawable.book_download;
		}
		return drawable;
	}

	@Override public String getId()
	{
		return realmGet$_id();
	}

	/**
	 * The product identifier in the store.
	 */
	@Override public String getProductIdentifier()
	{
		return realmGet$productIdentifier();
	}

	/**
	 * The price of the product, used to show how much it costs.
	 */
	@Override public String getPrice()
	{
		return realmGet$price();
	}

	@Override public void setProductIdentifier(String productIdentifier)
	{
		realmSet$productIdentifier(productIdentifier);
	}

	@Override public void setPrice(String price)
	{
		realmSet$price(price);
	}

	@Override public void setId(String id)
	{
		realmSet$_id(id);
	}

	/**
	 * If the book is currently openable
	 */
	@Override public boolean getOpenableState(Context context)
	{
		// it is only openable if it is both purchased and extracted
		return SubscriptionCollection.isPurchased(getPurchasedState()) && ContentManager
				.doesBookExist(getId(), context) == ContentManager.Status.EXTRACTED;
	}

	/**
	 * The view status of the book
	 */
	@Override public ViewStatus getViewStatus()
	{
		// The stored string must be a ViewStatus constant name, as written by setViewStatus,
		// because valueOf rejects any other value.
		return ViewStatus.valueOf(realmGet$viewStatus());
	}

	/**
	 * Sets the view status
	 */
	@Override public void setViewStatus(ViewStatus viewStatus)
	{
		realmSet$viewStatus(viewStatus.name());
	}

	@Override public void setName(String name)
	{
		realmSet$name(name);
	}

	@Override public void setImage(String image)
	{
		realmSet$image(image);
	}

	@Override public void setSummary(String summary)
	{
		realmSet$summary(summary);
	}

	@Override public void setRequiredProducts(RealmList<RealmString> requiredProducts)
	{
		realmSet$requiredProducts(requiredProducts);
	}

	@Override public void setExcludeSoloPurchase(boolean excludeSoloPurchase)
	{
		realmSet$excludeSoloPurchase(excludeSoloPurchase);
	}

	@Override public String getName()
	{
		return realmGet$name();
	}

	@Override public String getImage()
	{
		return realmGet$image();
	}

	@Override public String getSummary()
	{
		return realmGet$summary();
	}

	@Override public RealmList<RealmString> getRequiredProducts()
	{
		return realmGet$requiredProducts();
	}

	@Override public Identifiable.PurchasedState getPurchasedState()
	{
		String purchasedState = realmGet$purchasedState();
		// A null stored state comes back as null rather than as an enum, and any other string must
		// match a PurchasedState constant name.
		return null == purchasedState ? null : Identifiable.PurchasedState.valueOf(realmGet$purchasedState());
	}

	@Override public void setPurchasedState(Identifiable.PurchasedState purchasedState)
	{
		// Stores the constant name so that getPurchasedState can read it back with valueOf, and
		// keeps null as null.
		realmSet$purchasedState(null == purchasedState ? null : purchasedState.name());
	}

	@Override public boolean isExcludeSoloPurchase()
	{
		return realmGet$excludeSoloPurchase();
	}

	/**
	 * Realm identifies each stored item by this id, so two items with the same id cannot exist as
	 * separate records.
	 */
	@PrimaryKey
	private String _id;
	private String productIdentifier;
	private String price;
	private String image;
	private String name;
	private String summary;
	private RealmList<RealmString> requiredProducts;
	private String purchasedState;
	private boolean excludeSoloPurchase;
	private String viewStatus;

	/**
	 * Holds a Type constant name, which getTypeEnum turns back into an enum.
	 */
	private String type;

	public String getType(){
		return realmGet$type();
	}

	public void setType(String type)
	{
		this.realmSet$type(type);
	}

	@Override public boolean isSelectedForBattle()
	{
		return realmGet$selectedForBattle();
	}

	@Override public void setSelectedForBattle(boolean selectedForBattle)
	{
		realmSet$selectedForBattle(selectedForBattle);
	}

	private boolean selectedForBattle;

	private boolean onSale;

	@Override public boolean isOnSale(){
		return realmGet$onSale();
	}

	@Override public Type getTypeEnum()
	{
		// TextUtils.isEmpty covers both null and empty, so a type of '' gives null. A non-empty
		// value must match a Type constant, or valueOf throws.
		return TextUtils.isEmpty(getType()) ? null : Type.valueOf(getType());
	}

	public void setOnSale(boolean onSale){
		realmSet$onSale(onSale);
	}

	/**
	 * These are plain-field accessors used by the getters and setters above. Realm's generated
	 * proxy subclass overrides them for managed objects, while on a plain instance they touch only
	 * these fields.
	 */
	@Override public String realmGet$_id()
	{
		return _id;
	}

	@Override public boolean realmGet$excludeSoloPurchase()
	{
		return excludeSoloPurchase;
	}

	@Override public String realmGet$image()
	{
		return image;
	}

	@Override public String realmGet$name()
	{
		return name;
	}

	@Override public boolean realmGet$onSale()
	{
		return onSale;
	}

	@Override public String realmGet$price()
	{
		return price;
	}

	@Override public String realmGet$productIdentifier()
	{
		return productIdentifier;
	}

	@Override public String realmGet$purchasedState()
	{
		return purchasedState;
	}

	/**
	 * Returns the raw RealmList type declared by the proxy interface. getRequiredProducts returns
	 * it as a list of RealmString without any check.
	 */
	@Override public RealmList realmGet$requiredProducts()
	{
		return requiredProducts;
	}

	@Override public boolean realmGet$selectedForBattle()
	{
		return selectedForBattle;
	}

	@Override public String realmGet$summary()
	{
		return summary;
	}

	@Override public String realmGet$type()
	{
		return type;
	}

	@Override public String realmGet$viewStatus()
	{
		return viewStatus;
	}

	@Override public void realmSet$_id(String value)
	{
		_id = value;
	}

	@Override public void realmSet$excludeSoloPurchase(boolean value)
	{
		excludeSoloPurchase = value;
	}

	@Override public void realmSet$image(String value)
	{
		image = value;
	}

	@Override public void realmSet$name(String value)
	{
		name = value;
	}

	@Override public void realmSet$onSale(boolean value)
	{
		onSale = value;
	}

	@Override public void realmSet$price(String value)
	{
		price = value;
	}

	@Override public void realmSet$productIdentifier(String value)
	{
		productIdentifier = value;
	}

	@Override public void realmSet$purchasedState(String value)
	{
		purchasedState = value;
	}

	@Override public void realmSet$requiredProducts(RealmList value)
	{
		requiredProducts = value;
	}

	@Override public void realmSet$selectedForBattle(boolean value)
	{
		selectedForBattle = value;
	}

	@Override public void realmSet$summary(String value)
	{
		summary = value;
	}

	@Override public void realmSet$type(String value)
	{
		type = value;
	}

	@Override public void realmSet$viewStatus(String value)
	{
		viewStatus = value;
	}
}

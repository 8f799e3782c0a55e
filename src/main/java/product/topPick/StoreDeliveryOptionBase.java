package product.topPick;

import app.attribute.Employee;

import app.fields.DropDownState;

import app.dialog.Keyed;

import binder.ComponentBinder;

import item.ItemModel;

import textview.TextModel;

/**
 * Item model for a store header bound with a GardaNiaContext. Subclasses supply the name,
 * title, location, details and refresh listener.
 */
public abstract class StoreDeliveryOptionBase implements ItemModel, ComponentBinder<GardaNiaContext>, Keyed {

	public abstract TextModel getStoreName();

	public abstract TextModel getTitle();

	public abstract DropDownState getStoreLocation();

	public abstract Employee getStoreDetails();

	public abstract void setRefreshListener(TopPickViewCallback callback);
}

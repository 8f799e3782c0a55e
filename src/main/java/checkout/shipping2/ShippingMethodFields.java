/*
 * Declares the bindable property keys of a shipping method model: the selected method, the title,
 * the store, home and chosen-date rows, and the hidden flag. Each key pairs a property name with
 * getter and setter names and a value type. The full list goes to BaseItem together with the model
 * and the tracking and notification flags.
 */
package checkout.shipping2;

import app.binding.BaseItem;

import app.checkout.model.ShippingMethodBase;

import app.scope.ParameterizedKey;

import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShippingMethodFields extends BaseItem<AbstractShippingMethodModel> {

	public static final ParameterizedKey<ShippingMethodBase> selectedShippingMethod;

	public static final ParameterizedKey<TextModel> shippingMethodTitle;

	public static final ParameterizedKey<ShippingMethodViewModel> storeDelivery;

	public static final ParameterizedKey<ShippingMethodViewModel> homeDelivery;

	public static final ParameterizedKey<ShippingMethodViewModel> homeDeliveryChosenDate;

	public static final ParameterizedKey<Boolean> hiddenFlag;

	public static final List<? extends ParameterizedKey> allFields;

	static {
		selectedShippingMethod = new ParameterizedKey("selectedShippingMethod",
				"getSelectedShippingMethod", "setSelectedShippingMethod", ShippingMethodBase.class);
		shippingMethodTitle = new ParameterizedKey("shippingMethodTitle",
				"getShippingMethodTitle", "setShippingMethodTitle", TextModel.class);
		storeDelivery = new ParameterizedKey("storeDelivery", "getStoreDelivery",
				"setStoreDelivery", ShippingMethodViewModel.class);
		homeDelivery = new ParameterizedKey("homeDelivery", "getHomeDelivery",
				"setHomeDelivery", ShippingMethodViewModel.class);
		homeDeliveryChosenDate = new ParameterizedKey("homeDeliveryChosenDate",
				"getHomeDeliveryChosenDate", "setHomeDeliveryChosenDate", ShippingMethodViewModel.class);
		// The key's name is isHidden while the field is hiddenFlag; CheckoutShippingPresenter's
		// show and hide write through this key.
		hiddenFlag = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
		// allFields is what BaseItem receives, so any new key must be listed here as well as
		// declared.
		allFields = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{selectedShippingMethod,
				shippingMethodTitle, storeDelivery, homeDelivery, homeDeliveryChosenDate, hiddenFlag}));
	}

	public ShippingMethodFields(AbstractShippingMethodModel model, boolean trackChanges, boolean notifyInitially) {
		super(model, trackChanges, notifyInitially, allFields);
	}
}

/*
 * Declares the typed property keys of the delivery-date component and binds a
 * DeliveryDateModelBase to them through BaseItem. Each key pairs a property name with the getter
 * and setter names used for it and the class of its value. The constructor passes the model and
 * the locked and manual flags to BaseItem together with the unmodifiable ALL_KEYS list.
 */
package app.checkout.delivery2;

import app.binding.BaseItem;
import app.model4.Identifiable;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeliveryDateFields extends BaseItem<DeliveryDateModelBase> {
    public static final ParameterizedKey<Identifiable> selectedShippingDateKey = new ParameterizedKey("selectedShippingDate", "getSelectedShippingDate", "setSelectedShippingDate", Identifiable.class);
    public static final ParameterizedKey<TextModel> chooseDayTitleKey = new ParameterizedKey("chooseDayTitle", "getChooseDayTitle", "setChooseDayTitle", TextModel.class);
    /**
     * Registered with the raw List.class, so the HomeDeliveryView element type exists only in the
     * generic parameter.
     */
    public static final ParameterizedKey<List<HomeDeliveryView>> shippingDatesKey = new ParameterizedKey("shippingDates", "getShippingDates", "setShippingDates", List.class);
    public static final ParameterizedKey<TextModel> chosenDateNotAvailableMessageKey = new ParameterizedKey("chosenDateNotAvailableMessage", "getChosenDateNotAvailableMessage", "setChosenDateNotAvailableMessage", TextModel.class);
    public static final ParameterizedKey<Boolean> isHiddenKey = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> ALL_KEYS;

    static {
        // Only keys in this list reach BaseItem, and the list cannot be changed after class
        // initialization.
        ALL_KEYS = Collections.unmodifiableList(Arrays.asList(selectedShippingDateKey, chooseDayTitleKey, shippingDatesKey, chosenDateNotAvailableMessageKey, isHiddenKey));
    }

    public DeliveryDateFields(DeliveryDateModelBase model, boolean locked, boolean manual) {
        super(model, locked, manual, ALL_KEYS);
    }
}

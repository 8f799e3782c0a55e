/*
 * Declares the four bindable properties of a points payment item (an available-points label, an
 * info label, a checkbox field state and a hidden flag) as ParameterizedKeys, each naming its
 * property, getter, setter and value type, and hands their list to BaseItem for the wrapped
 * PaymentSourceBase.
 */
package app.payment;

import app.binding.BaseItem;
import app.fields.FieldState;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InspirePointsPaymentModel extends BaseItem<PaymentSourceBase> {
    public static final ParameterizedKey<TextModel> INSPIRE_POINTS_AVAILABLE_LABEL;
    public static final ParameterizedKey<TextModel> INFO_LABEL;
    public static final ParameterizedKey<FieldState> PAY_WITH_INSPIRE_POINTS_CHECKBOX;
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    public static final List<? extends ParameterizedKey> PROPERTIES;

    /**
     * PROPERTIES is filled by the static initializer during class initialization, so it is set
     * before any instance is built.
     */
    public InspirePointsPaymentModel(PaymentSourceBase paymentSourceBase, boolean primaryFlag, boolean secondaryFlag) {
        super(paymentSourceBase, primaryFlag, secondaryFlag, PROPERTIES);
    }

    static {
        ParameterizedKey<TextModel> parameterizedKey = new ParameterizedKey<>("inspirePointsAvailableLabel", "getInspirePointsAvailableLabel", "setInspirePointsAvailableLabel", TextModel.class);
        INSPIRE_POINTS_AVAILABLE_LABEL = parameterizedKey;
        ParameterizedKey<TextModel> parameterizedKey2 = new ParameterizedKey<>("infoLabel", "getInfoLabel", "setInfoLabel", TextModel.class);
        INFO_LABEL = parameterizedKey2;
        ParameterizedKey<FieldState> parameterizedKey3 = new ParameterizedKey<>("payWithInspirePointsCheckbox", "getPayWithInspirePointsCheckbox", "setPayWithInspirePointsCheckbox", FieldState.class);
        PAY_WITH_INSPIRE_POINTS_CHECKBOX = parameterizedKey3;
        // The getter name is isHidden without a get prefix, matching the hidden key used in
        // CreditCardFormModel.
        ParameterizedKey<Boolean> parameterizedKey4 = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        IS_HIDDEN = parameterizedKey4;
        // Unmodifiable fixed list of the four keys; a new key must be added here to reach
        // BaseItem.
        PROPERTIES = Collections.unmodifiableList(Arrays.asList(parameterizedKey, parameterizedKey2, parameterizedKey3, parameterizedKey4));
    }
}

/*
 * Describes the bindable properties of the credit card form item as eleven ParameterizedKeys and
 * passes their list to BaseItem together with the wrapped PaymentDataImpl and two flags. Each key
 * carries a property name, a getter name, a setter name and the value type: four text labels, four
 * labeled text fields, the card face, a validation flag and a hidden flag.
 */
package app.payment;

import app.binding.BaseItem;
import app.cameraui.FacePresenterBase;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.form.LabeledFieldModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreditCardFormModel extends BaseItem<PaymentDataImpl> {
    public static final ParameterizedKey<TextModel> CREDIT_CARD_NAME_LABEL;
    public static final ParameterizedKey<TextModel> CREDIT_CARD_NUMBER_LABEL;
    public static final ParameterizedKey<TextModel> CREDIT_CARD_EXPIRY_DATE_LABEL;
    public static final ParameterizedKey<TextModel> CREDIT_CARD_SECURITY_CODE_LABEL;
    public static final ParameterizedKey<LabeledFieldModel> CREDIT_CARD_NAME_TEXT_FIELD;
    public static final ParameterizedKey<LabeledFieldModel> CREDIT_CARD_NUMBER_TEXT_FIELD;
    public static final ParameterizedKey<LabeledFieldModel> CREDIT_CARD_EXPIRY_DATE_TEXT_FIELD;
    public static final ParameterizedKey<LabeledFieldModel> CREDIT_CARD_SECURITY_CODE_TEXT_FIELD;
    public static final ParameterizedKey<FacePresenterBase> CREDIT_CARD;
    public static final ParameterizedKey<Boolean> VALIDATE_FIELDS;
    public static final ParameterizedKey<Boolean> IS_HIDDEN;
    /**
     * Holds all eleven keys in the order they are built below; a key left out of this list is not
     * handed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES;

    /**
     * PROPERTIES is assigned in the static initializer, which completes during class
     * initialization before any instance exists, so it is set when this constructor runs.
     */
    public CreditCardFormModel(PaymentDataImpl paymentDataImpl, boolean primaryFlag, boolean secondaryFlag) {
        super(paymentDataImpl, primaryFlag, secondaryFlag, PROPERTIES);
    }

    static {
        ParameterizedKey<TextModel> parameterizedKey = new ParameterizedKey<>("creditCardNameLabel", "getCreditCardNameLabel", "setCreditCardNameLabel", TextModel.class);
        CREDIT_CARD_NAME_LABEL = parameterizedKey;
        ParameterizedKey<TextModel> parameterizedKey2 = new ParameterizedKey<>("creditCardNumberLabel", "getCreditCardNumberLabel", "setCreditCardNumberLabel", TextModel.class);
        CREDIT_CARD_NUMBER_LABEL = parameterizedKey2;
        ParameterizedKey<TextModel> parameterizedKey3 = new ParameterizedKey<>("creditCardExpiryDateLabel", "getCreditCardExpiryDateLabel", "setCreditCardExpiryDateLabel", TextModel.class);
        CREDIT_CARD_EXPIRY_DATE_LABEL = parameterizedKey3;
        ParameterizedKey<TextModel> parameterizedKey4 = new ParameterizedKey<>("creditCardSecurityCodeLabel", "getCreditCardSecurityCodeLabel", "setCreditCardSecurityCodeLabel", TextModel.class);
        CREDIT_CARD_SECURITY_CODE_LABEL = parameterizedKey4;
        ParameterizedKey<LabeledFieldModel> parameterizedKey5 = new ParameterizedKey<>("creditCardNameTextField", "getCreditCardNameTextField", "setCreditCardNameTextField", LabeledFieldModel.class);
        CREDIT_CARD_NAME_TEXT_FIELD = parameterizedKey5;
        ParameterizedKey<LabeledFieldModel> parameterizedKey6 = new ParameterizedKey<>("creditCardNumberTextField", "getCreditCardNumberTextField", "setCreditCardNumberTextField", LabeledFieldModel.class);
        CREDIT_CARD_NUMBER_TEXT_FIELD = parameterizedKey6;
        ParameterizedKey<LabeledFieldModel> parameterizedKey7 = new ParameterizedKey<>("creditCardExpiryDateTextField", "getCreditCardExpiryDateTextField", "setCreditCardExpiryDateTextField", LabeledFieldModel.class);
        CREDIT_CARD_EXPIRY_DATE_TEXT_FIELD = parameterizedKey7;
        ParameterizedKey<LabeledFieldModel> parameterizedKey8 = new ParameterizedKey<>("creditCardSecurityCodeTextField", "getCreditCardSecurityCodeTextField", "setCreditCardSecurityCodeTextField", LabeledFieldModel.class);
        CREDIT_CARD_SECURITY_CODE_TEXT_FIELD = parameterizedKey8;
        ParameterizedKey<FacePresenterBase> parameterizedKey9 = new ParameterizedKey<>("creditCard", "getCreditCard", "setCreditCard", FacePresenterBase.class);
        CREDIT_CARD = parameterizedKey9;
        // This key and IS_HIDDEN use getter names without a get prefix, validateFields and
        // isHidden, unlike the nine keys above.
        ParameterizedKey<Boolean> parameterizedKey10 = new ParameterizedKey<>("validateFields", "validateFields", "setValidateFields", Boolean.class);
        VALIDATE_FIELDS = parameterizedKey10;
        ParameterizedKey<Boolean> parameterizedKey11 = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        IS_HIDDEN = parameterizedKey11;
        // Arrays.asList fixes the size and unmodifiableList rejects changes, so the key set cannot
        // be altered at run time.
        PROPERTIES = Collections.unmodifiableList(Arrays.asList(parameterizedKey, parameterizedKey2, parameterizedKey3, parameterizedKey4, parameterizedKey5, parameterizedKey6, parameterizedKey7, parameterizedKey8, parameterizedKey9, parameterizedKey10, parameterizedKey11));
    }
}

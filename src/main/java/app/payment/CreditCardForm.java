/*
 * Builds and validates an editable credit card form bound to a shipping address. bind stores the
 * address, creates the card face and the four text fields (name, number, expiry, security code),
 * and places them with translated labels into the item's slots; every other method assumes bind
 * has run. Focus changes in each field move the card face's selection to that field, and typing in
 * the number field re-detects the brand, which swaps the icon, rebinds the card face and resizes
 * the security code. isEnabled checks all four fields and flags each bad one as an error, and
 * clearState removes those flags.
 */
package app.payment;

import app.address.ShippingAddress;
import app.cameraui.FacePresenterBase;
import app.dialog.ComponentFactory;
import app.click.ClickHandler;
import app.model.AssetKey;
import viewmodel.ViewModelComponentFactory;
import app.images.ImageSource;
import app.di4.ResourceKey;
import app.ui.form.LabeledFieldModel;
import app.ui.form.TextField2;
import app.util.CardNumbers;
import app.util.TextUtils;
import app.util2.StringUtils;
import i18n.Translator;
import payment.creditcard.CardType;
import payment.creditcard.CreditCardFieldType;
import textfield.InputType;
import textfield.ReturnKeyType;
import textfield.TextFieldProperties;

import java.util.Arrays;
import java.util.List;

public class CreditCardForm extends PaymentDataImpl {
    /**
     * Accepted card lengths, counted after TextUtils.digitsOnly strips non-digits; a 14-digit
     * number fails here even if its Luhn check passes.
     */
    private static final List<Integer> VALID_CARD_LENGTHS = Arrays.asList(13, 15, 16, 19);
    /**
     * Set by bind before any field is built, because getCardholderName reads it to prefill the
     * name field.
     */
    private ShippingAddress address;
    private TextField2 nameField;
    private TextField2 numberField;
    private TextField2 expiryDateField;
    private TextField2 securityCodeField;
    /**
     * Card face created by loadCreditCard; updateCardType binds the detected brand to it and the
     * focus listeners move its selection between fields.
     */
    private FacePresenterBase creditCard;
    private final Translator stringResolver;
    private final ViewModelComponentFactory dataProvider;

    /**
     * Focus listener that points the card face at one field; the form arrives through
     * ClickHandler, and a null field type clears the selection, which the security code field uses
     * on focus loss.
     */
    private static class FieldChangeUpdater extends ClickHandler<CreditCardForm> {
        private final CreditCardFieldType fieldType;

        public FieldChangeUpdater(CreditCardForm creditCardForm, CreditCardFieldType creditCardFieldType) {
            super(creditCardForm);
            this.fieldType = creditCardFieldType;
        }

        @Override
        protected void onClick(CreditCardForm creditCardForm) {
            creditCardForm.creditCard.setSelection(this.fieldType);
        }
    }

    public CreditCardForm(Translator translator, ViewModelComponentFactory productRepository) {
        this.stringResolver = translator;
        this.dataProvider = productRepository;
    }

    /**
     * Creates the card face with brand UNKNOWN and caches it in creditCard so the focus listeners,
     * updateCardType and setHidden can reach it.
     */
    private FacePresenterBase loadCreditCard() {
        FacePresenterBase facePresenterBase = this.dataProvider.create(FacePresenterBase.class, CardType.UNKNOWN);
        this.creditCard = facePresenterBase;
        return facePresenterBase;
    }

    /**
     * isEnabled later requires exactly five characters here, with a month from 1 to 12 in the
     * first two.
     */
    private LabeledFieldModel createExpiryDateField() {
        TextField2.TextFieldBuilder changeListener = TextField2.builder().placeholderText(this.stringResolver.translate(ResourceKey.PAYMENT_EXPIRY_DATE_PLACEHOLDER)).inputType(InputType.NUMBER).returnKeyType(ReturnKeyType.NEXT).focusGained(new FieldChangeUpdater(this, CreditCardFieldType.EXPIRATION_DATE));
        TextField2 build = changeListener.build();
        this.expiryDateField = build;
        return build;
    }

    /**
     * Prefilled from the stored address, so address must be set before this runs, as bind does.
     */
    private LabeledFieldModel createNameField() {
        TextField2.TextFieldBuilder changeListener = TextField2.builder().placeholderText(this.stringResolver.translate(ResourceKey.PAYMENT_CREDIT_CARD_NAME_PLACEHOLDER)).text(getCardholderName()).returnKeyType(ReturnKeyType.NEXT).focusGained(new FieldChangeUpdater(this, CreditCardFieldType.NAME));
        TextField2 build = changeListener.build();
        this.nameField = build;
        return build;
    }

    /**
     * Starts with the unknown-card icon; the observer installed below keeps the icon, card face
     * and security code limit in step with the typed number.
     */
    private LabeledFieldModel createNumberField() {
        TextField2.TextFieldBuilder changeListener = TextField2.builder().placeholderText("∗∗∗∗ ∗∗∗∗ ∗∗∗∗ ∗∗∗∗").inputType(InputType.NUMBER).startImage(AssetKey.CREDIT_CARD_UNKNOWN).returnKeyType(ReturnKeyType.NEXT).focusGained(new FieldChangeUpdater(this, CreditCardFieldType.NUMBER));
        TextField2 build = changeListener.build();
        this.numberField = build;
        // Re-detect the card brand whenever the entered number changes
        build.observeValue(TextFieldProperties.TEXT_PROPERTY).doOnNext(this.observeData(), this, (text, presenter) -> {
            updateCardType(StringUtils.nullToEmpty(text));
        });
        return this.numberField;
    }

    private LabeledFieldModel createSecurityCodeField() {
        // Length 3 is only the starting limit, since updateCardType raises it to 4 for AMEX;
        // losing focus here clears the card face's highlighted field.
        TextField2.TextFieldBuilder changeListener = TextField2.builder().placeholderText("∗∗∗").maximumLength(3).inputType(InputType.NUMBER).returnKeyType(ReturnKeyType.DONE).focusGained(new FieldChangeUpdater(this, CreditCardFieldType.SECURITY_CODE)).focusLost(new FieldChangeUpdater(this, null));
        TextField2 build = changeListener.build();
        this.securityCodeField = build;
        return build;
    }

    /**
     * Joins first and last name with one space and trims, treating a null part as empty: first "A"
     * with a null last name gives "A", and two nulls give an empty string.
     */
    private String getCardholderName() {
        String firstName = this.address.getFirstName();
        String lastName = this.address.getLastName();
        if (firstName == null) {
            firstName = "";
        }
        StringBuilder append = new StringBuilder().append(firstName).append(" ");
        if (lastName == null) {
            lastName = "";
        }
        return append.append(lastName).toString().trim();
    }

    /**
     * Runs on every number change and reads securityCodeField and creditCard, so both must already
     * exist; AMEX gives a limit of 4 with four masked placeholder marks, and any other brand,
     * UNKNOWN included, gives 3.
     */
    private void updateCardType(String cardNumber) {
        CardType cardBrand = CardNumbers.cardBrand(cardNumber);
        this.numberField.setStartImage(toCardIcon(cardBrand));
        this.securityCodeField.setPlaceholderText("0000");
        this.creditCard.bind(cardBrand);
        // AMEX cards use a four-digit security code
        if (cardBrand == CardType.AMEX) {
            this.securityCodeField.setMaximumLength(4);
            this.securityCodeField.setPlaceholderText("∗∗∗∗");
            return;
        }
        this.securityCodeField.setMaximumLength(3);
        this.securityCodeField.setPlaceholderText("∗∗∗");
    }

    /**
     * Only VISA, MASTERCARD and AMEX have their own icons; every other brand falls through to the
     * unknown-card icon.
     */
    private ImageSource toCardIcon(CardType cardType) {
        switch (cardType) {
            case VISA:
                return AssetKey.CREDIT_CARD_VISA;
            case MASTERCARD:
                return AssetKey.CREDIT_CARD_MASTERCARD;
            case AMEX:
                return AssetKey.CREDIT_CARD_AMEX;
            default:
                return AssetKey.CREDIT_CARD_UNKNOWN;
        }
    }

    /**
     * Throws for text shorter than two characters; isEnabled only calls it once the expiry text
     * has length 5.
     */
    private String getFirstTwoChars(String text) {
        return text.substring(0, 2);
    }

    @Override
    public boolean isEnabled() {
        // All four fields are checked even after an earlier failure, so every invalid field gets
        // its error flag; flags set here are only removed by clearState.
        boolean valid;
        String digitsOnly = TextUtils.digitsOnly(this.numberField.getText());
        // A spaced 16-digit entry is reduced to 16 digits and passes only if its length is listed,
        // the Luhn check holds and cardBrand finds a known brand; any failure marks the number
        // field.
        if (digitsOnly != null && VALID_CARD_LENGTHS.contains(digitsOnly.length()) && CardNumbers.isValidLuhn(digitsOnly) && CardNumbers.cardBrand(digitsOnly) != CardType.UNKNOWN) {
            valid = true;
        } else {
            this.numberField.setHasError(true);
            valid = false;
        }
        if (StringUtils.isBlank(this.nameField.getText())) {
            this.nameField.setHasError(true);
            valid = false;
        }
        String text = this.expiryDateField.getText();
        // Expects input such as "07/27": the first two characters are parsed as the month, so
        // "13/27" fails on 13 > 12 while "07/27" passes this check.
        if (TextUtils.lengthOrZero(text) != 5) {
            this.expiryDateField.setHasError(true);
            valid = false;
        } else if (text != null) {
            int month = TextUtils.parseIntOrZero(getFirstTwoChars(text));
            if (month < 1 || month > 12) {
                this.expiryDateField.setHasError(true);
                valid = false;
            }
        }
        // The expected length follows the limit updateCardType set (4 for AMEX, 3 otherwise) and
        // falls back to 3 if none is set; a mismatch returns false at once, after the other fields
        // were already flagged.
        int expectedLength = this.securityCodeField.getMaximumLength() != null ? this.securityCodeField.getMaximumLength().intValue() : 3;
        if (TextUtils.lengthOrZero(this.securityCodeField.getText()) != expectedLength) {
            this.securityCodeField.setHasError(true);
            return false;
        }
        return valid;
    }

    @Override
    public void setHidden(Boolean hidden) {
        super.setHidden(hidden);
        // After hiding, the card face's highlighted field is cleared so no field stays selected.
        this.creditCard.setSelection(null);
    }

    // The card fields that the payment presenter submits.
    public TextField2 getCardNumberField() {
        return numberField;
    }

    public TextField2 getExpiryField() {
        return expiryDateField;
    }

    public TextField2 getCvvField() {
        return securityCodeField;
    }

    @Override
    public void clearState() {
        // Removes only the error flags; the text in each field is kept.
        this.numberField.setHasError(false);
        this.nameField.setHasError(false);
        this.expiryDateField.setHasError(false);
        this.securityCodeField.setHasError(false);
    }

    @Override
    public void bind(ShippingAddress shippingAddress) {
        // The address is stored first because createNameField reads it, and each create call also
        // assigns the field member the rest of the class uses; name, number, expiry and security
        // code go to the secondary, tertiary, primary and quaternary slots, each paired with its
        // translated label in the matching action slot, in one edit ended by commit.
        this.address = shippingAddress;
        edit().setPaymentStatus(loadCreditCard()).setSecondaryLabel(createNameField()).setTertiaryLabel(createNumberField()).setPrimaryLabel(createExpiryDateField()).setQuaternaryLabel(createSecurityCodeField()).setSecondaryAction(ComponentFactory.textOfKey(this.stringResolver, ResourceKey.PAYMENT_CREDIT_CARD_NAME)).setTertiaryAction(ComponentFactory.textOfKey(this.stringResolver, ResourceKey.PAYMENT_CREDIT_CARD_NUMBER)).setPrimaryAction(ComponentFactory.textOfKey(this.stringResolver, ResourceKey.PAYMENT_CREDIT_CARD_EXPIRY_DATE)).setQuaternaryAction(ComponentFactory.textOfKey(this.stringResolver, ResourceKey.PAYMENT_CREDIT_CARD_CVD)).commit();
    }

    @Override
    public void setEnabled(boolean disabled) {
        // Each field is enabled when the argument is false and disabled when it is true.
        this.nameField.setEnabled(!disabled);
        this.numberField.setEnabled(!disabled);
        this.expiryDateField.setEnabled(!disabled);
        this.securityCodeField.setEnabled(!disabled);
    }
}

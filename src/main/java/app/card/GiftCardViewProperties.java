/*
 * Declares the binding keys for the gift card view, one per property the presenter exposes: each
 * ParameterizedKey pairs a property name, a getter name, a setter name and the value type. The
 * static block gathers every key, in declaration order, into the unmodifiable allProperties list,
 * and the constructor passes that list with the presenter and the two flags to BaseItem. Adding a
 * property means declaring its key and also adding it to the static block, or it will not appear
 * in allProperties.
 */
package app.card;

import app.binding.BaseItem;
import app.card.CardPresenter.CardState;
import app.scope.ParameterizedKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.IconTitleModel;
import app.ui.form.LabelPair;
import app.ui.form.LabeledFieldModel;
import app.row.RowModel;
import app.fields.CheckboxState;
import app.model4.ErrorType;
import textview.TextModel;
import reactive3.ReplayValueSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftCardViewProperties extends BaseItem<CardPresenterImpl> {
    public static final ParameterizedKey<TextModel> cardTitle =
         new ParameterizedKey<TextModel>(
            "cardTitle", "cardTitle",
            "setCardTitle",
            TextModel.class);

    public static final ParameterizedKey<RowModel> conditionsButton =
        new ParameterizedKey<RowModel>(
            "conditionsButton", "conditionsButton",
            "setConditionsButton",
            RowModel.class);

    public static final ParameterizedKey<RowModel> openSectionButton =
        new ParameterizedKey<RowModel>(
            "openSectionButton", "openSectionButton",
            "setOpenSectionButton",
            RowModel.class);

    public static final ParameterizedKey<TextModel> cardCodeTitle =
        new ParameterizedKey<TextModel>(
            "cardCodeTitle", "cardCodeTitle",
            "setCardCodeTitle",
            TextModel.class);

    public static final ParameterizedKey<LabeledFieldModel> cardCodeTextField =
        new ParameterizedKey<LabeledFieldModel>(
            "cardCodeTextField", "cardCodeTextField",
            "setCardCodeTextField",
            LabeledFieldModel.class);

    /**
     * The name strings spell "cardPIN" although the field is cardPin; anything matching by name
     * must use the string form.
     */
    public static final ParameterizedKey<IconTitleModel> cardPinTitle =
        new ParameterizedKey<IconTitleModel>(
            "cardPINTitle", "cardPINTitle",
            "setCardPINTitle",
            IconTitleModel.class);

    public static final ParameterizedKey<LabeledFieldModel> cardPinTextField =
        new ParameterizedKey<LabeledFieldModel>(
            "cardPINTextField", "cardPINTextField",
            "setCardPINTextField",
            LabeledFieldModel.class);

    public static final ParameterizedKey<TextModel> errorLabel =
        new ParameterizedKey<TextModel>(
            "errorLabel", "errorLabel",
            "setErrorLabel",
            TextModel.class);

    public static final ParameterizedKey<ActionButtonModel> checkBalanceButton =
        new ParameterizedKey<ActionButtonModel>(
            "checkBalanceButton", "checkBalanceButton",
            "setCheckBalanceButton",
            ActionButtonModel.class);

    public static final ParameterizedKey<LabelPair> totalBalanceLabelValue =
        new ParameterizedKey<LabelPair>(
            "totalBalanceLabelValue", "totalBalanceLabelValue",
            "setTotalBalanceLabelValue",
            LabelPair.class);

    public static final ParameterizedKey<CheckboxState> applyBalanceCheckbox =
        new ParameterizedKey<CheckboxState>(
            "applyBalanceCheckbox", "applyBalanceCheckbox",
            "setApplyBalanceCheckbox",
            CheckboxState.class);

    public static final ParameterizedKey<RowModel> removeGiftCardButton =
        new ParameterizedKey<RowModel>(
            "removeGiftCardButton", "removeGiftCardButton",
            "setRemoveGiftCardButton",
            RowModel.class);

    /**
     * A class literal cannot carry type arguments, so the raw ReplayValueSubject class is cast
     * through Class<?> to the parameterized type; the cast is unchecked.
     */
    public static final ParameterizedKey<ReplayValueSubject<CardState>> currentState =
        new ParameterizedKey<ReplayValueSubject<CardState>>(
            "currentState", "currentState",
            "setCurrentState",
            (Class<ReplayValueSubject<CardState>>)(Class<?>)ReplayValueSubject.class);

    /**
     * Unlike the other keys, the getter string here is "getCurrentCardBalance" rather than the
     * property name.
     */
    public static final ParameterizedKey<Double> currentCardBalance =
        new ParameterizedKey<Double>(
            "currentCardBalance", "getCurrentCardBalance",
            "setCurrentCardBalance",
            Double.class);

    public static final ParameterizedKey<String> title =
        new ParameterizedKey<String>(
            "title", "title",
            "setTitle",
            String.class);

    public static final ParameterizedKey<ErrorType> messageViewData =
        new ParameterizedKey<ErrorType>(
            "messageViewData", "messageViewData",
            "setMessageViewData",
            ErrorType.class);

    /**
     * Assigned in the static block, not at declaration, so it can be built from the keys above.
     */
    public static final List<? extends ParameterizedKey> allProperties;

    public static final ParameterizedKey<Boolean> isHidden =
        new ParameterizedKey<Boolean>(
            "isHidden", "isHidden",
            "setIsHidden",
            Boolean.class);

    static {
        // Holds all 17 declared keys, each added once, in the order they are declared.
        List<ParameterizedKey> reflectiveAllProperties = new ArrayList<ParameterizedKey>();
        reflectiveAllProperties.add(cardTitle);
        reflectiveAllProperties.add(conditionsButton);
        reflectiveAllProperties.add(openSectionButton);
        reflectiveAllProperties.add(cardCodeTitle);
        reflectiveAllProperties.add(cardCodeTextField);
        reflectiveAllProperties.add(cardPinTitle);
        reflectiveAllProperties.add(cardPinTextField);
        reflectiveAllProperties.add(errorLabel);
        reflectiveAllProperties.add(checkBalanceButton);
        reflectiveAllProperties.add(totalBalanceLabelValue);
        reflectiveAllProperties.add(applyBalanceCheckbox);
        reflectiveAllProperties.add(removeGiftCardButton);
        reflectiveAllProperties.add(currentState);
        reflectiveAllProperties.add(currentCardBalance);
        reflectiveAllProperties.add(title);
        reflectiveAllProperties.add(messageViewData);
        reflectiveAllProperties.add(isHidden);
        // Wrapped as unmodifiable so callers cannot change the shared property list.
        allProperties =
            Collections.unmodifiableList(reflectiveAllProperties);
    }

    /**
     * Every instance registers the same allProperties list with BaseItem.
     */
    public GiftCardViewProperties(CardPresenterImpl presenter, boolean enabled, boolean observed) {
        super(presenter, enabled, observed, allProperties);
    }
}

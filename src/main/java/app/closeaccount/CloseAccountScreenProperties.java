/*
 * Declares the bindable properties of a close-account screen and passes them to BaseItem with the
 * screen state, its disabled flag and its hidden flag. Each ParameterizedKey pairs a property name
 * with a getter name, a setter name and a value class. The static block gathers the 13 keys into
 * the unmodifiable list that every instance hands to its superclass.
 */
package app.closeaccount;

import app.binding.BaseItem;
import app.fields.CheckboxState;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import closeaccount.PromoItem;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class CloseAccountScreenProperties extends BaseItem<CloseAccountState>
{
    /**
     * Filled only by the static block below. It keeps declaration order, and the same list is
     * shared by every instance.
     */
    public static final List<? extends ParameterizedKey> properties;

    /**
     * Every instance gets the same properties list, so the two flags and the target are the only
     * things that vary.
     */
    public CloseAccountScreenProperties(CloseAccountState target, boolean isDisabled, boolean isHidden)
    {
        super(target,isDisabled,isHidden, properties);
    }

    public static final ParameterizedKey<BindableComponent> saqLogoImage = new ParameterizedKey<BindableComponent>("saqLogoImage", "getSaqLogoImage", "setSaqLogoImage", BindableComponent.class);

    public static final ParameterizedKey<TextModel> topMessage = new ParameterizedKey<TextModel>("topMessage", "getTopMessage", "setTopMessage", TextModel.class);

    public static final ParameterizedKey<PromoItem> inspireSection = new ParameterizedKey<>("inspireSection","getInspireSection","setInspireSection", PromoItem.class);

    public static final ParameterizedKey<TextModel> inspireAdvantagesTitle = new ParameterizedKey<TextModel>("inspireAdvantagesTitle", "getInspireAdvantagesTitle", "setInspireAdvantagesTitle", TextModel.class);

    public static final ParameterizedKey<ItemModel> inspireAdvantagesView = new ParameterizedKey<ItemModel>("inspireAdvantagesView", "getInspireAdvantagesView", "setInspireAdvantagesView", ItemModel.class);

    /**
     * Generic list keys pass the raw List.class, so the element type TextModel is not checked
     * through the class argument.
     */
    public static final ParameterizedKey<List<TextModel>> inspireAdvantages = new ParameterizedKey<List<TextModel>>("inspireAdvantages", "getInspireAdvantages", "setInspireAdvantages", List.class);

    public static final ParameterizedKey<TextModel> advantagesTitle = new ParameterizedKey<TextModel>("advantagesTitle", "getAdvantagesTitle", "setAdvantagesTitle", TextModel.class);

    public static final ParameterizedKey<List<TextModel>> advantages = new ParameterizedKey<List<TextModel>>("advantages", "getAdvantages", "setAdvantages", List.class);

    public static final ParameterizedKey<CheckboxState> confirmationCheckbox = new ParameterizedKey<CheckboxState>("confirmationCheckbox", "getConfirmationCheckbox", "setConfirmationCheckbox", CheckboxState.class);

    public static final ParameterizedKey<RowModel> confirmButton = new ParameterizedKey<RowModel>("confirmButton", "getConfirmButton", "setConfirmButton", RowModel.class);

    public static final ParameterizedKey<RowModel> cancelButton = new ParameterizedKey<RowModel>("cancelButton", "getCancelButton", "setCancelButton", RowModel.class);

    /**
     * The getter name is "title", with no "get" prefix, unlike most other keys.
     */
    public static final ParameterizedKey<String> title = new ParameterizedKey<String>("title","title","setTitle", String.class);

    /**
     * Like title, this key names its getter without a "get" prefix.
     */
    public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);

    /**
     * Static initializers run in textual order, so this block must stay after every key
     * declaration. If it were moved above them, the list would hold nulls.
     */
    static
    {
        properties = Collections.unmodifiableList(Arrays.asList(saqLogoImage, topMessage, inspireSection, inspireAdvantagesTitle, inspireAdvantagesView, inspireAdvantages, advantagesTitle, advantages, confirmationCheckbox, confirmButton, cancelButton, title, messageViewData));
    }
}

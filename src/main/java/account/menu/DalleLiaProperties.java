/*
 * Defines the typed keys under which DalleLiaBindingImpl stores its values; each key names the
 * property, its getter and setter, and its value class. allProperties gathers the eight keys into
 * one read-only list. The constructor hands that list to BaseItem together with the binding and
 * its two retain flags.
 */
package account.menu;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class DalleLiaProperties extends BaseItem<DalleLiaBindingImpl> {

    /**
     * Getter and setter strings must agree with the methods on DalleLiaBindingImpl and its Editor,
     * for example getDalleLiaLogo and setDalleLiaLogo.
     */
    public static final ParameterizedKey<BindableComponent> dalleLiaLogo =
            new ParameterizedKey<BindableComponent>(
                    "dalleLiaLogo",
                    "getDalleLiaLogo",
                    "setDalleLiaLogo",
                    BindableComponent.class);
    public static final ParameterizedKey<TextModel> formattedDalleLiaNumber =
            new ParameterizedKey<TextModel>(
                    "formattedDalleLiaNumber",
                    "getFormattedDalleLiaNumber",
                    "setFormattedDalleLiaNumber",
                    TextModel.class);
    public static final ParameterizedKey<TextModel> rawDalleLiaNumber =
            new ParameterizedKey<TextModel>(
                    "rawDalleLiaNumber",
                    "getRawDalleLiaNumber",
                    "setRawDalleLiaNumber",
                    TextModel.class);
    public static final ParameterizedKey<TextModel> descriptionTitle =
            new ParameterizedKey<TextModel>(
                    "descriptionTitle",
                    "getDescriptionTitle",
                    "setDescriptionTitle",
                    TextModel.class);
    public static final ParameterizedKey<TextModel> descriptionText =
            new ParameterizedKey<TextModel>(
                    "descriptionText",
                    "getDescriptionText",
                    "setDescriptionText",
                    TextModel.class);
    public static final ParameterizedKey<RowModel> headerButton =
            new ParameterizedKey<RowModel>(
                    "headerButton",
                    "getHeaderButton",
                    "setHeaderButton",
                    RowModel.class);
    public static final ParameterizedKey<BindableComponent> headerButtonArrow =
            new ParameterizedKey<BindableComponent>(
                    "headerButtonArrow",
                    "getHeaderButtonArrow",
                    "setHeaderButtonArrow",
                    BindableComponent.class);
    /**
     * Getter name is isHidden, matching the Boolean accessor in DalleLiaBindingImpl rather than
     * a get prefix.
     */
    public static final ParameterizedKey<Boolean> isHidden =
        new ParameterizedKey<>(
            "isHidden",
            "isHidden",
            "setIsHidden",
            Boolean.class);

    /**
     * Membership and order decide what BaseItem receives; a new key left out of this list is not
     * passed to BaseItem even if the binding reads it. Wrapped unmodifiable, so no caller can
     * replace or add keys at runtime.
     */
    public static final List<? extends ParameterizedKey> allProperties =
        Collections.unmodifiableList(Arrays.asList(
            dalleLiaLogo,
            formattedDalleLiaNumber,
            rawDalleLiaNumber,
            descriptionTitle,
            descriptionText,
            headerButton,
            headerButtonArrow,
            isHidden));

    /**
     * The binding and both flags pass unchanged, with allProperties, to BaseItem, which decides
     * what the flags do.
     */
    public DalleLiaProperties(DalleLiaBindingImpl binding, boolean retainDisposables,
            boolean retainProperties) {
        super(binding, retainDisposables, retainProperties, allProperties);
    }
}

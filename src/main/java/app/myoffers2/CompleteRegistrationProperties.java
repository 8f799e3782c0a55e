/*
 * Declares the typed keys under which a complete-registration view model stores its values, and
 * hands the full key list to BaseItem along with the binding and two flags.
 * CompleteRegistrationViewModel reads and writes its store through these same key objects, so a
 * value put under one key is seen only by getters that use that key.
 */
package app.myoffers2;

import app.binding.BaseItem;
import item.ItemModel;
import app.model4.OffersStatus;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.form.TextButtonModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CompleteRegistrationProperties extends BaseItem<CompleteRegistrationViewModel> {
    /**
     * The view model and its builder have setters for currentState but no getter for it, so it is
     * read only through this key.
     */
    public static final ParameterizedKey<OffersStatus> currentState = new ParameterizedKey<OffersStatus>("currentState", "getCurrentState", "setCurrentState", OffersStatus.class);
    public static final ParameterizedKey<ItemModel> completeRegistrationText = new ParameterizedKey<ItemModel>("completeRegistrationTextSection", "getCompleteRegistrationTextSection", "setCompleteRegistrationTextSection", ItemModel.class);
    public static final ParameterizedKey<TextModel> offersPrompt = new ParameterizedKey<TextModel>("offersPrompt", "getOffersPrompt", "setOffersPrompt", TextModel.class);
    public static final ParameterizedKey<RowModel> completeRegistrationButton = new ParameterizedKey<RowModel>("completeRegistrationButton", "getCompleteRegistrationButton", "setCompleteRegistrationButton", RowModel.class);
    public static final ParameterizedKey<TextButtonModel> subtitle = new ParameterizedKey<TextButtonModel>("subtitle", "getSubtitle", "setSubtitle", TextButtonModel.class);
    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Wrapped unmodifiable, so no BaseItem that receives this shared static list can change it; a
     * key left out of the list is not passed to the superclass.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(CompleteRegistrationProperties.currentState, CompleteRegistrationProperties.completeRegistrationText, CompleteRegistrationProperties.offersPrompt, CompleteRegistrationProperties.completeRegistrationButton, CompleteRegistrationProperties.subtitle, CompleteRegistrationProperties.hidden));

    public CompleteRegistrationProperties(final CompleteRegistrationViewModel binding, final boolean keepSynced, final boolean enableMultiLoad) {
        super(binding, keepSynced, enableMultiLoad, CompleteRegistrationProperties.allProperties);
    }
}

/*
 * Declares the scope keys for BaseViewModel, each naming its property, getter, setter and value
 * type, and passes the full key list to BaseItem through the constructor.
 */
package app.badge;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreferencesKeys extends BaseItem<BaseViewModel> {
    public static final ParameterizedKey<ProfileModel> preferredProductsKey = new ParameterizedKey<>("preferredProductsViewModel", "getPreferredProductsViewModel", "setPreferredProductsViewModel", ProfileModel.class);
    public static final ParameterizedKey<TextModel> titleKey = new ParameterizedKey<>("titleLabel","getTitleLabel","setTitleLabel", TextModel.class);
    /**
     * The raw Class cast is needed because a parameterized List type has no class literal of its
     * own.
     */
    public static final ParameterizedKey<List<ProfileSectionPresenter>> alcoholProfilesKey = new ParameterizedKey<>("detailedAlcoholProfiles", "getDetailedAlcoholProfiles", "setDetailedAlcoholProfiles", (Class) List.class);
    public static final ParameterizedKey<String> categoryIdKey = new ParameterizedKey<>("categoryId", "getCategoryId", "setCategoryId", String.class);
    public static final ParameterizedKey<String> titleTextKey = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageKey;
    public static final List<? extends ParameterizedKey> allKeys;
    public PreferencesKeys(final BaseViewModel model, final boolean c, final boolean b) {
        super(model, c, b, PreferencesKeys.allKeys);
    }
    static {
        // This block follows every field initializer, and static initialization runs in textual
        // order, so all five earlier keys are already set when allKeys lists them together with
        // messageKey.
        messageKey=new ParameterizedKey<>("messageViewData","messageViewData","setMessageViewData",ErrorType.class);
        allKeys=Collections.unmodifiableList((List<? extends ParameterizedKey>)Arrays.asList(preferredProductsKey,titleKey,alcoholProfilesKey,categoryIdKey,titleTextKey, PreferencesKeys.messageKey));
    }
}

/*
 * Defines the nine keys that make up an IxneLix presenter's scope state and registers them with
 * BaseItem. IxneLixBase getters read seven of them, its builder writes the same seven, and
 * setGeneralAlcoholProfiles plus ensureDefaultProfiles handle the profile list key.
 */
package app.badge;

import app.binding.BaseItem;
import app.dialog.DialogModel;
import app.model4.ErrorType;
import app.profile.ProfileViewModel;
import app.scope.ParameterizedKey;
import item.ItemModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Key set behind IxneLixBase. Each key names its property, getter, setter and value type.
 */
public class IxneLixProperties extends BaseItem<IxneLixBase> {
    public static final ParameterizedKey<ProfileViewModel> userSegment = new ParameterizedKey<>("userSegment", "getUserSegment", "setUserSegment", ProfileViewModel.class);
    public static final ParameterizedKey<BadgesPresenter> profileBadges = new ParameterizedKey<>("profileBadges", "getProfileBadges", "setProfileBadges", BadgesPresenter.class);
    public static final ParameterizedKey<TextModel> generalProfileLabel = new ParameterizedKey<>("generalProfileLabel", "getGeneralProfileLabel", "setGeneralProfileLabel", TextModel.class);
    public static final ParameterizedKey<ProfileModel> preferredProductsViewModel = new ParameterizedKey<>("preferredProductsViewModel", "getPreferredProductsViewModel", "setPreferredProductsViewModel", ProfileModel.class);
    /**
     * The profile list key casts the raw List class, since a class literal cannot carry the
     * AlcoholProfileItem type argument.
     */
    public static final ParameterizedKey<List<AlcoholProfileItem>> generalAlcoholProfiles = new ParameterizedKey<>("generalAlcoholProfiles", "getGeneralAlcoholProfiles", "setGeneralAlcoholProfiles", (Class)List.class);
    public static final ParameterizedKey<DialogModel> errorPage = new ParameterizedKey<>("errorPage", "getErrorPage", "setErrorPage", DialogModel.class);
    public static final ParameterizedKey<ItemModel> loading = new ParameterizedKey<>("loading", "getLoading", "setLoading", ItemModel.class);
    /**
     * The title and messageViewData keys give plain names, without a get prefix, as their getter
     * names.
     */
    public static final ParameterizedKey<String> title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    /**
     * All nine keys in declaration order; a key missing from this list is not handed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(IxneLixProperties.userSegment, IxneLixProperties.profileBadges, IxneLixProperties.generalProfileLabel, IxneLixProperties.preferredProductsViewModel, IxneLixProperties.generalAlcoholProfiles, IxneLixProperties.errorPage, IxneLixProperties.loading, IxneLixProperties.title, IxneLixProperties.messageViewData));

    /**
     * Passes the presenter and both selection flags to BaseItem with the full key list.
     */
    public IxneLixProperties(final IxneLixBase state, final boolean isDaySelected, final boolean isWeekSelected) {
        super(state, isDaySelected, isWeekSelected, IxneLixProperties.allProperties);
    }
}

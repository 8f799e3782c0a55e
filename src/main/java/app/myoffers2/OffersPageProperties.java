/*
 * Declares the nine typed keys for the My Offers page controller and passes them to BaseItem. They
 * cover the page's title, Inspire header, two offer lists, error page, error type, registration
 * and empty views, and loading item. Most keys are typed by view interfaces in this package, such
 * as InspireOffersView and CompleteRegistrationView, so any implementation of those interfaces can
 * be stored under them.
 */
package app.myoffers2;

import app.binding.BaseItem;
import app.dialog.DialogModel;
import item.ItemModel;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OffersPageProperties extends BaseItem<MyOffersControllerBase> {

    public static final ParameterizedKey<String> title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<InspireOffersView> inspireBannerHeader = new ParameterizedKey<>("inspireBannerHeader", "getInspireBannerHeader", "setInspireBannerHeader", InspireOffersView.class);
    public static final ParameterizedKey<OffersListView> newPersonalizedOffers = new ParameterizedKey<>("newPersonalizedOffersViewModel", "getNewPersonalizedOffersViewModel", "setNewPersonalizedOffersViewModel", OffersListView.class);
    public static final ParameterizedKey<OffersListView> exclusiveOffers = new ParameterizedKey<>("exclusiveOffersViewModel", "getExclusiveOffersViewModel", "setExclusiveOffersViewModel", OffersListView.class);
    public static final ParameterizedKey<DialogModel> errorPage = new ParameterizedKey<>("errorPage", "getErrorPage", "setErrorPage", DialogModel.class);
    public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    public static final ParameterizedKey<CompleteRegistrationView> nonInspireMemberView = new ParameterizedKey<>("nonInspireMemberView", "getNonInspireMemberView", "setNonInspireMemberView", CompleteRegistrationView.class);
    /**
     * Typed by TitledMessageView, which IxneLixBanner implements, so a banner can be stored here.
     */
    public static final ParameterizedKey<TitledMessageView> emptyView = new ParameterizedKey<>("emptyView", "getEmptyView", "setEmptyView", TitledMessageView.class);
    public static final ParameterizedKey<ItemModel> loading = new ParameterizedKey<>("loading", "getLoading", "setLoading", ItemModel.class);

    /**
     * Lists title and messageViewData last rather than in declaration order; all nine declared
     * keys are included.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(inspireBannerHeader, newPersonalizedOffers, exclusiveOffers, errorPage, nonInspireMemberView, emptyView, loading, title, messageViewData));

    /**
     * The flags pass to BaseItem unchanged, along with allProperties.
     */
    public OffersPageProperties(MyOffersControllerBase binding, boolean twoWayDefault, boolean bindDefaultValues) {
        super(binding, twoWayDefault, bindDefaultValues, allProperties);
    }
}

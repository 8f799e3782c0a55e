/*
 * Defines the eleven typed keys backing the Inspire header model and passes them as one list to
 * BaseItem. InspireOffersViewImpl's getters, its setShouldDisplayBalance and its Builder all use
 * these same key objects, so the header's fields live only in its CallbackScope under these keys.
 */
package app.myoffers2;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InspireOffersProperties extends BaseItem<InspireOffersViewImpl> {
    //region Bindings
    public static final ParameterizedKey<BindableComponent> inspireLogo = new ParameterizedKey<BindableComponent>("inspireLogo", "getInspireLogo", "setInspireLogo", BindableComponent.class);
    public static final ParameterizedKey<TextModel> inspireTitle = new ParameterizedKey<TextModel>("inspireTitle", "getInspireTitle", "setInspireTitle", TextModel.class);
    public static final ParameterizedKey<TextModel> inspireSubtitle = new ParameterizedKey<TextModel>("inspireSubtitle", "getInspireSubtitle", "setInspireSubtitle", TextModel.class);
    public static final ParameterizedKey<TextModel> pointsValue = new ParameterizedKey<TextModel>("pointsValue", "getPointsValue", "setPointsValue", TextModel.class);
    public static final ParameterizedKey<TextModel> pointsLabel = new ParameterizedKey<TextModel>("pointsLabel", "getPointsLabel", "setPointsLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> dollarsValue = new ParameterizedKey<TextModel>("dollarsValue", "getDollarsValue", "setDollarsValue", TextModel.class);
    public static final ParameterizedKey<TextModel> dollarsLabel = new ParameterizedKey<TextModel>("dollarsLabel", "getDollarsLabel", "setDollarsLabel", TextModel.class);
    /**
     * Holds the action row that InspireOffersScreen builds with a ProfileClickHandler.
     */
    public static final ParameterizedKey<RowModel> ixneLixButton = new ParameterizedKey<RowModel>("ixneLixButton", "getIxneLixButton", "setIxneLixButton", RowModel.class);
    public static final ParameterizedKey<TextModel> userSegment = new ParameterizedKey<TextModel>("userSegment", "getUserSegment", "setUserSegment", TextModel.class);
    /**
     * A boxed Boolean key, while InspireOffersViewImpl.shouldDisplayBalance returns a primitive
     * boolean, so a value must be stored here before that getter is read; InspireOffersScreen
     * stores false during construction.
     */
    public static final ParameterizedKey<Boolean> shouldDisplayBalance = new ParameterizedKey<Boolean>("shouldDisplayBalance", "getShouldDisplayBalance", "setShouldDisplayBalance", Boolean.class);
    /**
     * Shares its name strings with the hidden keys of the other property classes, but it is a
     * separate key object.
     */
    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    //endregion Bindings
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(InspireOffersProperties.inspireLogo, InspireOffersProperties.inspireTitle, InspireOffersProperties.inspireSubtitle, InspireOffersProperties.pointsValue, InspireOffersProperties.pointsLabel, InspireOffersProperties.dollarsValue, InspireOffersProperties.dollarsLabel, InspireOffersProperties.ixneLixButton, InspireOffersProperties.userSegment, InspireOffersProperties.shouldDisplayBalance, InspireOffersProperties.hidden));

    /**
     * The flags pass straight through, and the key list is always allProperties, held unmodifiable
     * so receivers cannot alter the shared static list.
     */
    public InspireOffersProperties(final InspireOffersViewImpl binding, final boolean keepSynced, final boolean enableMultiLoad) {
        super(binding, keepSynced, enableMultiLoad, InspireOffersProperties.allProperties);
    }
}

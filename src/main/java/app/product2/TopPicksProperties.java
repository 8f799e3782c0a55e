/*
 * Declares the bindable properties of an AbstractProductItemModel. Each ParameterizedKey names a
 * property, its getter and setter method names, and its value type, and the constructor passes the
 * full key list to BaseItem. allProperties is filled in a static block after the keys, so it holds
 * all twelve keys in declaration order and cannot be modified.
 */
package app.product2;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import product.topPick.HeaderViewModel;
import reactive3.Observable;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TopPicksProperties extends BaseItem<AbstractProductItemModel> {
    public static final ParameterizedKey<ItemModel> loadingIndicatorProperty = new ParameterizedKey("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
    public static final ParameterizedKey<ItemModel> contentContainerProperty = new ParameterizedKey("contentContainer", "getContentContainer", "setContentContainer", ItemModel.class);
    public static final ParameterizedKey<TextModel> titleLabelProperty = new ParameterizedKey("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> subtitleProperty = new ParameterizedKey("subtitle", "getSubtitle", "setSubtitle", TextModel.class);
    public static final ParameterizedKey<BindableComponent> logoProperty = new ParameterizedKey("logo", "getLogo", "setLogo", BindableComponent.class);
    public static final ParameterizedKey<TextModel> countLabelProperty = new ParameterizedKey("countLabel", "getCountLabel", "setCountLabel", TextModel.class);
    /**
     * The raw List.class is the type token because a class literal cannot carry
     * List<HeaderViewModel>, so the element type is not checked.
     */
    public static final ParameterizedKey<List<HeaderViewModel>> topPicksProperty = new ParameterizedKey("topPicks", "getTopPicks", "setTopPicks", List.class);
    public static final ParameterizedKey<RowModel> viewAllButtonProperty = new ParameterizedKey("viewAllButton", "getViewAllButton", "setViewAllButton", RowModel.class);
    public static final ParameterizedKey<ItemModel> errorViewProperty = new ParameterizedKey("errorView", "getErrorView", "setErrorView", ItemModel.class);
    /**
     * For the Boolean and Observable keys, the getter name is the bare property name with no get
     * prefix.
     */
    public static final ParameterizedKey<Boolean> hasNextPageProperty = new ParameterizedKey("hasNextPage", "hasNextPage", "setHasNextPage", Boolean.class);
    public static final ParameterizedKey<Observable<Integer>> topPicksCountProperty = new ParameterizedKey("topPicksCount", "topPicksCount", "setTopPicksCount", Observable.class);
    public static final ParameterizedKey<Boolean> isHiddenProperty = new ParameterizedKey("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final List<? extends ParameterizedKey> allProperties;

    /**
     * applyDefaults and observeChanges go straight to BaseItem together with allProperties; their
     * effect is defined there.
     */
    public TopPicksProperties(AbstractProductItemModel model, boolean applyDefaults, boolean observeChanges) {
        super(model, applyDefaults, observeChanges, allProperties);
    }

    static {
        // Static initializers run in text order, so every key above exists before this list is
        // built. A key added above must also be added here to be included.
        allProperties = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{loadingIndicatorProperty, contentContainerProperty, titleLabelProperty, subtitleProperty, logoProperty, countLabelProperty, topPicksProperty, viewAllButtonProperty, errorViewProperty, hasNextPageProperty, topPicksCountProperty, isHiddenProperty}));
    }
}

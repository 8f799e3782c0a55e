/*
 * Declares the twelve property keys of the reviews screen model and registers them with BaseItem
 * through allProperties. Each key gives a property name twice, its setter name and its value
 * class. The keys are bound to ReportReviewModelBase, the base class ReviewsPresenter extends.
 */
package app.review3;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;
import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReviewsViewProperties extends BaseItem<ReportReviewModelBase> {
    /**
     * Holds the header model, which ReviewsPresenter creates once and rebinds on later state
     * changes.
     */
    public static final ParameterizedKey<ReviewHeaderViewModel> headerReviewViewModel = new ParameterizedKey<ReviewHeaderViewModel>("headerReviewViewModel", "headerReviewViewModel", "setHeaderReviewViewModel", ReviewHeaderViewModel.class);
    /**
     * The class literal is the raw List.class because Java has no class literal for a
     * parameterized type such as List<ReviewReasonItemModel>.
     */
    public static final ParameterizedKey<List<ReviewReasonItemModel>> reviews = new ParameterizedKey<List<ReviewReasonItemModel>>("reviews", "reviews", "setReviews", List.class);
    /**
     * The row whose label and role follow the review state: see all, write the first review, or
     * switch language.
     */
    public static final ParameterizedKey<RowModel> actionButton = new ParameterizedKey<RowModel>("actionButton", "actionButton", "setActionButton", RowModel.class);
    public static final ParameterizedKey<RowModel> writeAReviewButton = new ParameterizedKey<RowModel>("writeAReviewButton", "writeAReviewButton", "setWriteAReviewButton", RowModel.class);
    public static final ParameterizedKey<RowModel> seeInOtherLanguage = new ParameterizedKey<RowModel>("seeInOtherLanguage", "seeInOtherLanguage", "setSeeInOtherLanguage", RowModel.class);
    public static final ParameterizedKey<TextModel> emptyLabel = new ParameterizedKey<TextModel>("emptyLabel", "emptyLabel", "setEmptyLabel", TextModel.class);
    /**
     * ReviewsPresenter passes its hasNextPageState model through setFullPageLoading and its
     * fullPageLoading field through setErrorView.
     */
    public static final ParameterizedKey<ItemModel> fullPageLoading = new ParameterizedKey<ItemModel>("fullPageLoading", "fullPageLoading", "setFullPageLoading", ItemModel.class);
    public static final ParameterizedKey<ItemModel> loadingStatusBar = new ParameterizedKey<ItemModel>("loadingStatusBar", "loadingStatusBar", "setLoadingStatusBar", ItemModel.class);
    public static final ParameterizedKey<Boolean> hasNextPage = new ParameterizedKey<Boolean>("hasNextPage", "hasNextPage", "setHasNextPage", Boolean.class);
    public static final ParameterizedKey<ItemModel> errorView = new ParameterizedKey<ItemModel>("errorView", "errorView", "setErrorView", ItemModel.class);
    /**
     * A plain String value, unlike the TextModel text keys above.
     */
    public static final ParameterizedKey<String> title = new ParameterizedKey<String>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);

    /**
     * Unmodifiable and in declaration order; a key left out of this list is not among the
     * properties the constructor hands to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[] {
        ReviewsViewProperties.headerReviewViewModel,
        ReviewsViewProperties.reviews,
        ReviewsViewProperties.actionButton,
        ReviewsViewProperties.writeAReviewButton,
        ReviewsViewProperties.seeInOtherLanguage,
        ReviewsViewProperties.emptyLabel,
        ReviewsViewProperties.fullPageLoading,
        ReviewsViewProperties.loadingStatusBar,
        ReviewsViewProperties.hasNextPage,
        ReviewsViewProperties.errorView,
        ReviewsViewProperties.title,
        ReviewsViewProperties.messageViewData
    }));

    public ReviewsViewProperties(ReportReviewModelBase model, boolean bindingEnabled, boolean batchEnabled) {
        super(model, bindingEnabled, batchEnabled, allProperties);
    }
}

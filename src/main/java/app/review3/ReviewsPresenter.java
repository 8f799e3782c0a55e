/*
 * Runs the reviews section of a product screen. bind stores the product and config and builds the
 * fixed rows. loadInitialState then picks a path: no request when the product reports zero
 * reviews, loadFirstPage for the collapsed preview, or paged loadReviews when expanded. Each
 * response is paired with the blocked review IDs and blocked reviews are dropped. updateState
 * turns the outcome into a ReviewState that drives header data and button labels through
 * bindViews. resetState flips the language and reloads, and onDismiss fetches the next page.
 */
package app.review3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.data.api.StringConsumer;
import app.dialog.ComponentFactory;
import app.dispatch.ValueUpdater;
import app.di4.ResourceKey;
import app.model.MagentoProductBase;
import app.model4.ProductScreen;
import app.review2.ProductReviewView;
import app.review2.ProductReviewsResponseView;
import app.row.RowModel;
import app.row.Row;
import app.session2.ScreenCallbacks;
import app.account.CheckoutCoordinator;
import app.account.SessionService;
import app.account.StringMapper;
import app.task.Result;
import textview.TextViewModel;
import app.ui2.OrderRepository;
import app.util.Pagination;
import app.util.TextUtils;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;
import item.ItemModel;
import item.LoadingViewModel;
import kiosk.TagHolder;
import app.click.ClickHandler;
import viewmodel.ViewModelComponentFactory;
import reactive3.Observable;
import reactive3.PairCombiner;
import stream.ObjectStream;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ReviewsPresenter extends ReportReviewModelBase implements ReviewsLifecycle{

    @NonNull private final Translator resources;
    @NonNull private final ViewModelComponentFactory presenterFactory;
    @NonNull private final StringMapper ratingFormatter;
    @NonNull private final SessionService loginState;
    @NonNull private final ScreenCallbacks navigator;
    @NonNull private final CheckoutCoordinator reviewLoader;
    @NonNull private final OrderRepository reviewService;
    @NonNull private final StringConsumer analytics;
    /**
     * Holds every review fetched by loadReviews since the last reset, in arrival order; as a set,
     * it does not add a review equal to one it already holds.
     */
    @NonNull private final Set<ProductReviewView> loadedReviews = new LinkedHashSet<>();
    /**
     * Read once at construction. Kiosk mode hides the write-review buttons and stops the review
     * form from opening.
     */
    private final boolean isKiosk;

    @NonNull private String language;
    @NonNull private ReviewState state;
    @SuppressWarnings("NullableProblems") @NonNull private MagentoProductBase product;
    /**
     * 1-based page of the expanded list; onDismiss increments it and resetState sets it back to 1.
     */
    private int page = 1;
    /**
     * Makes bindViews take effect once; it is never set back to false.
     */
    private boolean bound = false;

    /**
     * Set in bind and read by nearly every method, so bind must run before any load or click.
     */
    @NonNull private ReviewReportConfig detailArgs;
    /**
     * This and the three loading models below are assigned during bind and toggled by the load
     * callbacks, so those callbacks rely on bind having finished.
     */
    @SuppressWarnings("NullableProblems") @NonNull private TextViewModel emptyLabel;
    @SuppressWarnings("NullableProblems") @NonNull private LoadingViewModel hasNextPageState;
    @SuppressWarnings("NullableProblems") @NonNull private LoadingViewModel loadingStatusBar;
    @SuppressWarnings("NullableProblems") @NonNull private LoadingViewModel fullPageLoading;

    @SuppressWarnings("NullableProblems")
    @Nullable private ProductReviewsResponseView lastResponse;

    public ReviewsPresenter(@NonNull Translator resources, @NonNull ViewModelComponentFactory presenterFactory, @NonNull StringMapper ratingFormatter, @NonNull SessionService loginState, @NonNull ScreenCallbacks navigator, @NonNull CheckoutCoordinator reviewLoader, @NonNull OrderRepository reviewService, @NonNull StringConsumer analytics) {
        this.resources = resources;
        this.presenterFactory = presenterFactory;
        this.ratingFormatter = ratingFormatter;
        this.loginState = loginState;
        this.navigator = navigator;
        this.language = resources.getLocale();
        this.reviewLoader = reviewLoader;
        this.reviewService = reviewService;
        this.analytics = analytics;
        isKiosk = "KIOSK".equals(TagHolder.currentTag);
        builder();
    }

    private static class DetailClickHandler extends ValueUpdater<ReviewsPresenter, ReviewsView> {
        public DetailClickHandler(ReviewsPresenter object) {
            super(object);
        }

        @Override
        protected void onValueChanged(@NonNull ReviewsPresenter view, @NonNull ReviewsView arg) {
            view.handleDetailClick(arg);
        }
    }

    private static class WriteReviewClickHandler extends ValueUpdater<ReviewsPresenter, ReviewsView> {
        public WriteReviewClickHandler(ReviewsPresenter object) {
            super(object);
        }

        @Override
        protected void onValueChanged(@NonNull ReviewsPresenter view, @NonNull ReviewsView arg) {
            view.openReviewForm(arg);
        }
    }

    private static class SeeInOtherLanguageHandler extends ClickHandler<ReviewsPresenter> {
        public SeeInOtherLanguageHandler(ReviewsPresenter object) {
            super(object);
        }

        @Override
        protected void onClick(@NonNull ReviewsPresenter view) {
            view.resetState();
        }
    }

    /**
     * LOADING is set only by a collapsed bind in showAllReviewsOrLoading. It is replaced when a
     * response arrives or when the zero-review path runs.
     */
    private enum ReviewState {
        STATE_PRODUCT_DETAIL,
        STATE_NO_REVIEWS,
        STATE_REVIEW_IN_OTHER_LANGUAGE,
        STATE_SHOW_ALL_REVIEWS,
        STATE_LOADING,
        STATE_ERROR_PRODUCT_DETAIL,
        STATE_ERROR_SHOW_ALL_REVIEWS
    }

    @NonNull private RowModel createSeeAllButton() {
        String title;
        boolean hidden;

        // One action row changes role with the state: see all, write the first review, or see
        // reviews in another language. Every other state hides it and gives it an empty title.
        switch (state) {
            case STATE_PRODUCT_DETAIL:
                title = resources.translate(ResourceKey.REVIEW_SEE_ALL_REVIEWS);
                hidden = false;
                break;
            case STATE_NO_REVIEWS:
                title = resources.translate(ResourceKey.REVIEW_WRITE_FIRST_REVIEW);
                hidden = isKiosk;
                break;
            case STATE_REVIEW_IN_OTHER_LANGUAGE:
                title = resources.translate(ResourceKey.REVIEW_SEE_ALL_REVIEWS_IN_OTHER_LANGUAGE);
                hidden = false;
                break;
            default:
                title = "";
                hidden = true;
        }

        return ComponentFactory.createActionRow(
                title,
                new DetailClickHandler(this),
                hidden
        );
    }

    @NonNull private TextViewModel createEmptyLabel() {
        return emptyLabel = ComponentFactory.createTextWithFlag(resources.translate(ResourceKey.REVIEW_EMPTY_RESULTS), true);
    }

    @NonNull private ItemModel createFullPageLoading() {
        return fullPageLoading = ComponentFactory.createLoadingViewModel(true);
    }


    @NonNull private ReviewHeaderViewModel createHeaderModel() {
        // The review total is the product's SEO title parsed as an int, or 0 when it does not
        // parse.
        final int reviewCount = TextUtils.parseIntOrZero(product.getSeoTitle());

        final double roundedScore = roundRating(product.getWeight());

        final ReviewHeaderData reviewHeaderData;
        // Only the default branch fills in product name and brand; it is reached for
        // SHOW_ALL_REVIEWS, LOADING and ERROR_SHOW_ALL_REVIEWS. STATE_ERROR_PRODUCT_DETAIL also
        // navigates to the product details screen when collapsed.
        switch (state) {
            case STATE_PRODUCT_DETAIL:
            case STATE_NO_REVIEWS:
                reviewHeaderData = new ReviewHeaderData(roundedScore, reviewCount, language);
                break;
            case STATE_ERROR_PRODUCT_DETAIL:
                reviewHeaderData = new ReviewHeaderData(roundedScore, reviewCount, language);
                if (!detailArgs.isExpanded()) navigator.openDetail(ProductScreen.PRODUCT_DETAILS);
                break;
            case STATE_REVIEW_IN_OTHER_LANGUAGE:
                reviewHeaderData = new ReviewHeaderData(roundedScore, reviewCount, true, language);
                break;
            default:
                reviewHeaderData = new ReviewHeaderData(ratingFormatter.transformKey(product.getBrand()), buildProductName(), roundedScore, reviewCount, language);
                break;
        }

        // The first call creates the header through the factory and gives it this presenter as its
        // ReviewsLifecycle. Later calls rebind the existing header instead of replacing it.
        if (getReviewTitle() == null) {
            ReviewHeaderViewModel viewModel = presenterFactory.create(ReviewHeaderViewModel.class, reviewHeaderData);
            viewModel.setValue(this);
            return viewModel;
        }

        getReviewTitle().bind(reviewHeaderData);
        return getReviewTitle();
    }

    @NonNull private LoadingViewModel createStatusBar() {
        return loadingStatusBar = ComponentFactory.createLoadingViewModel(true);
    }

    private void loadInitialState() {
        // Expanded goes straight to paging. A collapsed product whose count parses to 0 shows the
        // no-reviews state with no request and hides both loading indicators. Otherwise the
        // preview request runs.
        if (this.detailArgs.isExpanded()) {
            loadReviews();
        } else if (TextUtils.parseIntOrZero(product.getSeoTitle()) == 0) {
            state = ReviewState.STATE_NO_REVIEWS;
            bindViews();
            this.hasNextPageState.setHidden(true);
            this.loadingStatusBar.setHidden(true);
        } else {
            loadFirstPage();
        }
    }

    @NonNull private Row createSeeInOtherLanguageButton() {
        // The label names the language not currently shown, and the row stays hidden unless the
        // list is expanded.
        return ComponentFactory.createActionRow(
            resources.translate(ResourceKey.REVIEW_REVIEWS_SEE_IN_OTHER_LANGUAGE, getOtherLanguageLabel()),
            new SeeInOtherLanguageHandler(this),
            !this.detailArgs.isExpanded()
        );
    }

    @NonNull private RowModel createWriteReviewButton() {
        // Hidden in the no-reviews state, where the action row already offers to write the first
        // review; also hidden in the expanded states and in kiosk mode. It is visible in the other
        // collapsed states, including loading and the collapsed error.
        final boolean hidden = state == ReviewState.STATE_NO_REVIEWS ||
                state == ReviewState.STATE_SHOW_ALL_REVIEWS ||
                state == ReviewState.STATE_ERROR_SHOW_ALL_REVIEWS ||
                isKiosk;

        return ComponentFactory.createActionRow(
                resources.translate(ResourceKey.REVIEW_WRITE_A_REVIEW),
                new WriteReviewClickHandler(this),
                hidden
        );
    }

    @NonNull
    private ReviewReasonItemModel toReviewItem(ProductReviewView e) {
        return presenterFactory.create(ReviewReasonItemModel.class, e);
    }

    @Nullable private List<ProductReviewView> extractReviews(Result<ProductReviewsResponseView> e) {
        ProductReviewsResponseView response = e.getValue();

        // Returns null when there is no usable list: a non-terminal result, no value, or no review
        // list. Each caller goes to showError on null.
        if (!e.isTerminal() || response == null || response.getProductReviews() == null) {
            return null;
        }

        return response.getProductReviews();
    }

    private void bindViews() {
        // Later calls return at once, so the header and buttons keep what the first call built.
        // For example, a second page load calls this again without rebuilding them.
        if (bound) return;

        bound = true;

        newBuilder()
            .setHeader(createHeaderModel())
            .setActionButton(createSeeAllButton())
            .setWriteAReviewButton(createWriteReviewButton())
            .build();
    }

    @NonNull private String buildProductName() {
        final String productName = product.name();

        if (StringUtils.isEmpty2(productName)) {
            return "";
        }

        String productSubtitle = product.getImageAltText();
        // Blank subtitles are skipped: "Soap" with "  " gives "Soap", while "Soap" with "Mint"
        // gives "Soap Mint".
        return StringUtils.isNotBlank(productSubtitle) ? productName + " " + productSubtitle : productName;
    }

    @NonNull private String getOtherLanguageLabel() {
        // Any value other than "fr" counts as English being shown, so its other language is
        // French.
        return "fr".equals(language) ? resources.translate(ResourceKey.LANGUAGE_ENGLISH) : resources.translate(ResourceKey.LANGUAGE_FRENCH);
    }

    private double roundRating(Double rating) {
        double d = (rating != null) ? rating : 0.0;
        double places = Math.pow(10, 1);

        // Rounds to one decimal: 4.36 times 10 is 43.6, which rounds to 44, and 44 divided by 10
        // is 4.4. A null rating gives 0.0.
        return Math.round(d * places) / places;
    }

    private void handleDetailClick(@NonNull ReviewsView view) {
        // Every click is reported to analytics with the brand, even in states that do nothing
        // else.
        analytics.onValue(product.getBrand());

        // Both detail branches open an expanded config and differ only in the last flag; states
        // not listed take no action.
        switch(state) {
            case STATE_PRODUCT_DETAIL:
                view.showProductDetail(new ReviewReportConfig(product, true, false));
                break;
            case STATE_NO_REVIEWS:
                openReviewForm(view);
                break;
            case STATE_REVIEW_IN_OTHER_LANGUAGE:
                view.showProductDetail(new ReviewReportConfig(product, true, true));
                break;
        }
    }

    private void resetState() {
        // The list and page are cleared before toggleLanguage, so the next loadReviews requests
        // page 1 in the new language. It then starts from an empty set instead of merging reviews
        // from the old language.
        emptyLabel.setHidden(true);
        this.loadingStatusBar.setHidden(false);
        this.hasNextPageState.setHidden(false);

        setReasons(Collections.<ReviewReasonItemModel>emptyList());

        loadedReviews.clear();
        page = 1;

        toggleLanguage();

        loadReviews();
    }

    private void refreshIfNeeded() {
        // A config whose isOwnReview is true starts in the other language; the flip happens here,
        // before the first load reads the language.
        if (this.detailArgs.isOwnReview()) {
            toggleLanguage();
        }
    }

    private void showAllReviewsOrLoading() {
        // An expanded bind builds the header at once, with the full product name; a collapsed bind
        // waits in STATE_LOADING.
        if (this.detailArgs.isExpanded()) {
            state = ReviewState.STATE_SHOW_ALL_REVIEWS;
            setReviewTitle(createHeaderModel());
        } else {
            state = ReviewState.STATE_LOADING;
        }
    }

    private void loadFirstPage() {
        // Preview request for page 1 through the filtered call; it neither adds to loadedReviews
        // nor sets lastResponse.
        Observable<Result<ProductReviewsResponseView>> reviewsObservable = this.reviewService.loadOrderPageFiltered(product, 1, language, 3, getEditor());

        new PairCombiner<>(reviewsObservable, reviewLoader.observeBlockedIds())
            .subscribeNext(getEditor(), (e) -> {
                // Blocked reviews are removed before the state is chosen, so a preview whose
                // reviews are all blocked counts as empty.
                Set<String> blocked = e.getSecond();

                List<ProductReviewView> reviews = extractReviews(e.getFirst());

                if (reviews != null) {
                    final List<ReviewReasonItemModel> items = ObjectStream.of(reviews)
                        .filter((review) -> !blocked.contains(review.getId()))
                        .map(this::toReviewItem)
                        .toList();

                    this.updateState(CollectionUtils.isNotEmptyList(items));
                    this.bindViews();
                    this.setReasons(items);
                } else {
                    this.showError();
                }

                // Runs on success and on error alike.
                this.hasNextPageState.setHidden(true);
            });
    }
    private void loadReviews() {
        Observable<Result<ProductReviewsResponseView>> reviewsObservable = this.reviewService.loadOrderPage(product, page, language, getEditor());

        new PairCombiner<>(reviewsObservable, reviewLoader.observeBlockedIds())
                .subscribeNext(getEditor(), (e) -> {
                    Set<String> blocked = e.getSecond();

                    List<ProductReviewView> reviews = extractReviews(e.getFirst());
                    // Stored before the null check, so a failed result still replaces the previous
                    // response that hasMorePages reads.
                    lastResponse = e.getFirst().getValue();

                    if (reviews != null) {
                        // The whole accumulated set is filtered again, so a newly blocked ID also
                        // removes reviews from earlier pages. The title count is the number of
                        // reviews left after filtering.
                        loadedReviews.addAll(reviews);

                        final List<ReviewReasonItemModel> items = ObjectStream.of(loadedReviews)
                                .filter((review) -> !blocked.contains(review.getId()))
                                .map(this::toReviewItem)
                                .toList();

                        this.emptyLabel.setHidden(CollectionUtils.isNotEmptyList(items));
                        this.updateState(CollectionUtils.isNotEmptyList(items));
                        this.bindViews();
                        this.setReasons(items);
                        this.setTitleText(resources.translate(ResourceKey.REVIEW_TITLE, items.size()));
                    } else {
                        this.showError();
                    }

                    this.loadingStatusBar.setHidden(true);
                    this.hasNextPageState.setHidden(true);
                });
    }

    private void openReviewForm(@NonNull ReviewsView view) {
        analytics.onValue(product.getBrand());

        // Logged-out users get the login form even in kiosk mode; logged-in kiosk users get
        // nothing.
        if (!loginState.isLoggedIn()) {
            view.openLoginForm(product);
        } else if (!isKiosk) {
            view.openReviewForm(product);
        }
    }

    private void showError() {
        // fullPageLoading holds the model that bind passes to setErrorView, so this shows the
        // error view.
        this.state = detailArgs.isExpanded() ? ReviewState.STATE_ERROR_SHOW_ALL_REVIEWS : ReviewState.STATE_ERROR_PRODUCT_DETAIL;
        this.fullPageLoading.setHidden(false);
        this.emptyLabel.setHidden(true);
        this.bindViews();
    }
    private void updateState(boolean hasMinimumItems) {

        // hasReviews comes from the parsed count. Collapsed with reviews and items gives
        // PRODUCT_DETAIL, and collapsed with neither gives NO_REVIEWS. Collapsed with reviews but
        // no items left gives REVIEW_IN_OTHER_LANGUAGE. Expanded, or collapsed with items but a
        // count of 0, gives SHOW_ALL_REVIEWS.
        final boolean hasReviews = TextUtils.parseIntOrZero(this.product.getSeoTitle()) > 0;

        final boolean expanded = detailArgs.isExpanded();
        if (!expanded && hasReviews && hasMinimumItems) {
            state = ReviewState.STATE_PRODUCT_DETAIL;
        } else if (!expanded && !hasReviews && !hasMinimumItems) {
            state = ReviewState.STATE_NO_REVIEWS;
        } else if (!expanded && hasReviews) {
            state = ReviewState.STATE_REVIEW_IN_OTHER_LANGUAGE;
        } else {
            state = ReviewState.STATE_SHOW_ALL_REVIEWS;
        }
    }

    private String toggleLanguage() {
        // Any value other than "fr", such as an initial "de" locale, switches to "fr".
        this.language = "fr".equals(this.language) ? "en" : "fr";

        updateHeaderLanguage();
        setToolbar(createSeeInOtherLanguageButton());

        return this.language;
    }

    private void updateHeaderLanguage() {
        ReviewHeaderViewModel headerModel = getReviewTitle();
        if (headerModel != null) headerModel.setLanguage(this.language);
    }

    @Override
    public void reset() {
        resetState();
    }

    @Override
    public void onDismiss() {
        // Loads the next page only while hasMorePages holds; page is incremented before
        // loadReviews reads it.
        if (!hasMorePages()) return;

        this.page++;
        this.loadingStatusBar.setHidden(false);
        this.loadReviews();
        this.navigator.setFooter(product);
    }

    public boolean hasMorePages() {
        if (lastResponse == null) return false;

        // For example, page 2 with a page count of 3 returns true, and page 3 returns false.
        int headers = Pagination.pageCount(lastResponse.count(), 24);
        return page < headers;
    }

    @Override
    public void bind(ReviewReportConfig args) {
        this.product = args.getReviewData();
        this.detailArgs = args;

        refreshIfNeeded();
        showAllReviewsOrLoading();

        hasNextPageState = ComponentFactory.createLoadingViewModel(false);

        newBuilder()
            .setSeeInOtherLanguage(createSeeInOtherLanguageButton())
            .setEmptyLabel(createEmptyLabel())
            .setFullPageLoading(hasNextPageState)
            .setLoadingStatusBar(createStatusBar())
            .setErrorView(createFullPageLoading())
            .build();

        // Runs last, after the rows and loading models exist, because its branches hide them.
        loadInitialState();
    }

}

/*
 * Drives the submit-review form: bind builds the components, and text callbacks keep the counters,
 * error flags and save button in step. A save tap validates the form and posts the review.
 * Construction starts a config request whose handler sets productId and emits true on ready. A tap
 * disables save, shows loading and submits once ready delivers true. The result either hands a
 * confirmation to the bound view or reports the error, then restores the save button. Fields,
 * counters and the button are created in bind, so every callback relies on bind having run first.
 */
package app.review3;

import app.account.PurchaseView;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import i18n.Translator;
import app.magento.rest.CheckoutApi;
import app.magento.rest.RetailApi;
import app.model.MagentoProductBase;
import app.model.Section;
import app.model4.NoticeType;
import app.model4.ReviewPopupViewDataImpl;
import app.response2.SuccessResponse;
import app.review.SubmitReviewBody;
import app.review.SubmitReviewData;
import app.row.Row;
import app.session2.ScreenCallbacks;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.store.StatusMessage;
import app.task.Result;
import app.task.ResultSource;
import textfield.ReturnKeyType;
import textfield.TextFieldProperties;
import textview.TextViewModel;
import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;
import app.ui.form.TextField;
import app.ui.form.TextFieldModel;
import app.util2.StringUtils;
import app.click.ClickHandler;
import logging.Logger;
import viewmodel.ViewModelComponentFactory;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import reactive3.CallbackObserver;
import reactive3.PairConsumer;
import reactive3.ValueSubject;

/**
 * Presenter for the submit review form.
 */
public class ReviewSubmitPresenter extends AbstractRatingViewModel {
    static final String EMPTY = "";

    private final Translator strings;
    private final ViewModelComponentFactory viewFactory;
    private final RetailApi reviewService;
    private final PurchaseView errorNotifier;
    private final PaymentSettings linkResolver;
    private final CheckoutApi configService;
    private final SessionListener messenger;
    private final ScreenCallbacks tracker;

    /**
     * Set in bind. Its getBrand value is sent as the sku and must be non-blank for a request to be
     * built.
     */
    private MagentoProductBase product;
    private TextField titleField;
    private TextField reviewField;
    private ActionButton saveButton;
    private TextViewModel titleCharCount;
    private TextViewModel reviewCharCount;
    /**
     * Starts with true and receives true again when config loading finishes. onSubmitClicked
     * subscribes to it, and UserIdCallback submits only on a true value.
     */
    private final ValueSubject<Boolean> ready = new ValueSubject<>(true);
    /**
     * The rating set through setReviewCount; it stays 0 until then. Enabling save and building the
     * request both need it to be at least 1.
     */
    private Integer rating = 0;
    /**
     * Filled from the config's minCount as a string and sent as customerId. It stays null when the
     * config yields no minCount, which makes buildReviewRequest return null.
     */
    private String productId;

    public ReviewSubmitPresenter(Translator strings,
                                 ViewModelComponentFactory viewFactory,
                                 RetailApi reviewService,
                                 PurchaseView errorNotifier,
                                 PaymentSettings linkResolver,
                                 CheckoutApi configService,
                                 SessionListener messenger,
                                 ScreenCallbacks tracker) {
        this.strings = strings;
        this.viewFactory = viewFactory;
        this.reviewService = reviewService;
        this.errorNotifier = errorNotifier;
        this.linkResolver = linkResolver;
        this.configService = configService;
        this.messenger = messenger;
        this.tracker = tracker;
        loadConfig();
    }

    private TextViewModel createReviewCharCount() {
        reviewCharCount = ComponentFactory.textOf(strings.translate(ResourceKey.REVIEW_MESSAGE_CHAR_COUNT, "0"));
        return reviewCharCount;
    }

    private TextFieldModel createReviewField() {
        reviewField = TextField.builder()
                .withPlaceholderText(strings.translate(ResourceKey.REVIEW_SUBMIT_COMMENT))
                .withErrorMessage(strings.translate(ResourceKey.ERROR_REVIEW_MESSAGE_TEXT_FIELD))
                .build();
        observeReviewField();
        return reviewField;
    }

    private ActionButtonModel createSaveButton() {
        // Save starts disabled and not loading; updateSaveEnabled turns it on once review text is
        // present and the rating is at least 1.
        saveButton = ActionButton.builder().setTitle(strings.translate(ResourceKey.REVIEW_SUBMIT_BUTTON)).setTap(new SubmitClickAction(this)).setIsLoading(false).setIsEnabled(false).build();
        return saveButton;
    }

    /**
     * Returns null unless brand, productId and a rating of at least 1 are all present. For
     * example, rating 4 with brand and productId set gives rating "4" plus the current title and
     * review texts.
     */
    private SubmitReviewData buildReviewRequest() {
        if (StringUtils.isNotBlank(product.getBrand()) &&
                StringUtils.isNotBlank(productId) && rating >= 1) {
            return SubmitReviewBody.builder()
                    .customerId(productId)
                    .sku(product.getBrand())
                    .title(titleField.getText())
                    .detail(reviewField.getText())
                    .rating(String.valueOf(rating))
                    .build();
        }
        return null;
    }

    private Row createTermsButton() {
        return Row.builder()
                .setTitle(strings.translate(ResourceKey.REVIEW_SUBMIT_TERMS_AND_CONDITION))
                .setTap(new TermsClickAction(this))
                .build();
    }

    private TextViewModel createTitleCharCount() {
        titleCharCount = ComponentFactory.textOf(strings.translate(ResourceKey.REVIEW_TITLE_CHAR_COUNT, "0"));
        return titleCharCount;
    }

    private TextFieldModel createTitleField() {
        titleField = TextField.builder()
                .withPlaceholderText(strings.translate(ResourceKey.REVIEW_SUBMIT_TITLE))
                .withReturnKeyType(ReturnKeyType.NEXT)
                .build();
        observeTitleField();
        return titleField;
    }

    /**
     * Validates again before building the request. A null request shows the unknown-error notice
     * instead of calling the service.
     */
    private void submitReview() {
        if (!validateForm()) return;
        SubmitReviewData data = buildReviewRequest();
        if (data != null) {
            ResultSource<SuccessResponse> result = reviewService.fetchCartWithBody(strings.getLocale(), data);
            // The result callback is attached before start() is called, and the tracker receives
            // the request data after the call has started.
            result.getResults().serialize2().doOnNext(createSnapshotObservable(), this, new SubmitResultCallback());
            result.start();
            tracker.bindState(data);
        } else {
            showUnknownError();
        }
    }

    private void showUnknownError() {
        errorNotifier.setOrder(new StatusMessage(strings.translate(ResourceKey.ERROR_UNKNOWN_ERROR)));
    }

    private void loadConfig() {
        ResultSource<Section> full = configService.fetchAccount(strings.getLocale());
        full.getResults().serialize2().doOnNext(createSnapshotObservable(), this, new ConfigLoadCallback());
        full.start();
    }

    /**
     * ready gets true whether or not the config arrived. Without a usable minCount, productId
     * stays unset and the request builder later returns null.
     */
    private void onConfigLoaded(Result<Section> result) {
        Section config = result.getValue();
        if (result.isTerminal() && config != null) {
            Integer minCount = config.getMinCount();
            if (minCount != null) {
                productId = minCount.toString();
            }
        }
        ready.emitValue(true);
    }

    /**
     * If validation fails, the method returns before touching the button, so it stays as it was.
     * Otherwise save goes disabled and loading, and onSubmitResult sets it back.
     */
    private void onSubmitClicked() {
        if (!validateForm()) return;
        saveButton.setIsEnabled(false);
        saveButton.setIsLoading(true);
        ready.serialize2().doOnNext(createSnapshotObservable(), this, new UserIdCallback());
    }

    /**
     * Success needs a terminal result, a non-null body and getSuccess true; the bound view, if
     * any, then gets a REVIEW_CONFIRMATION notice for the product. Every other case reports the
     * body's message and shows the unknown-error notice.
     */
    private void onSubmitResult(Result<SuccessResponse> result) {
        SuccessResponse data = result.getValue();
        if (result.isTerminal() && data != null) {
            Boolean success = data.getSuccess();
            if (success != null && success) {
                ReviewRatingView v = getValue();
                if (v != null) {
                    v.setRatingData(new ReviewPopupViewDataImpl(NoticeType.REVIEW_CONFIRMATION, product));
                }
            } else {
                reportSubmitError(data);
                showUnknownError();
            }
        } else {
            reportSubmitError(data);
            showUnknownError();
        }
        saveButton.setIsLoading(false);
        saveButton.setIsEnabled(true);
    }

    private void showReviewPolicy() {
        ReviewRatingView v = getValue();
        if (v != null) {
            v.setLanguage(linkResolver.getLink(PaymentSettingKind.REVIEW_POLICY));
        }
    }

    /**
     * Logs and notifies only when the response carries a non-blank message. A null body or blank
     * message adds nothing beyond the caller's unknown-error notice.
     */
    private void reportSubmitError(SuccessResponse data) {
        if (data != null) {
            String message = data.getMessage();
            if (StringUtils.isNotBlank(message)) {
                Logger.error(EMPTY, message);
                messenger.notifyError(SessionError.submit_product_review_error, message);
            }
        }
    }

    private void observeReviewField() {
        reviewField.observeValue(TextFieldProperties.TEXT_PROPERTY).doOnEachState(createSnapshotObservable(), this, new ReviewTextCallback());
    }

    private void observeTitleField() {
        titleField.observeValue(TextFieldProperties.TEXT_PROPERTY).doOnEachState(createSnapshotObservable(), this, new TitleTextCallback());
    }

    /**
     * Only sets error flags and never clears them; the counter updates reset them on the next text
     * change. The title must be non-blank and at most 50 chars. The review must be non-blank and
     * 20 to 2000 chars, so 19 chars fails and 20 passes. A null flag counts as no error.
     */
    private boolean validateForm() {
        String title = titleField.getText();
        if (StringUtils.isBlank(title)) {
            titleField.setHasError(true);
        } else if (title.toCharArray().length > 50) {
            titleField.setHasError(true);
        }
        String review = reviewField.getText();
        if (StringUtils.isBlank(review)) {
            reviewField.setHasError(true);
        } else {
            int length = review.toCharArray().length;
            if (length < 20 || length > 2000) reviewField.setHasError(true);
        }
        return (reviewField.getHasError() == null || !reviewField.getHasError()) &&
                (titleField.getHasError() == null || !titleField.getHasError());
    }

    private void updateReviewCharCount() {
        // Counts UTF-16 chars; null or empty text counts as 0.
        int length = StringUtils.isNotEmpty(reviewField.getText()) ? reviewField.getText().toCharArray().length : 0;
        reviewCharCount.setText(strings.translate(ResourceKey.REVIEW_MESSAGE_CHAR_COUNT, String.valueOf(length)));
        // Replaces the flag with the over-2000 check alone, so a too-short error set by
        // validateForm clears on the next edit. For example, 2001 chars sets the flag and 15 chars
        // clears it.
        reviewField.setHasError(length > 2000);
        updateSaveEnabled();
    }

    /**
     * Does nothing while the review text is empty, leaving the button as it was. With text
     * present, rating 3 enables save and rating 0 disables it.
     */
    private void updateSaveEnabled() {
        if (StringUtils.isNotEmpty(reviewField.getText())) {
            saveButton.setIsEnabled(rating >= 1);
        }
    }

    private void updateTitleCharCount() {
        int length = StringUtils.isNotEmpty(titleField.getText()) ? titleField.getText().toCharArray().length : 0;
        titleCharCount.setText(strings.translate(ResourceKey.REVIEW_TITLE_CHAR_COUNT, String.valueOf(length)));
        titleField.setHasError(length > 50);
        updateSaveEnabled();
    }

    /**
     * Stores the product and builds the form. Each create helper keeps its component in a field,
     * and the two text-field helpers also subscribe to text changes. The counters, validation and
     * submit therefore work only after this call.
     */
    @Override
    public void bind(MagentoProductBase product) {
        this.product = product;
        this.createBuilder().withLanguage(strings.translate(ResourceKey.SUBMIT_REVIEW_TITLE))
                .withProductImage(viewFactory.create(ReviewHeaderView.class, product))
                .withProductName(ComponentFactory.textOf(strings.translate(ResourceKey.REVIEW_SUBMIT_RATING_TITLE)))
                .withStarRating(ComponentFactory.textOf(strings.translate(ResourceKey.REVIEW_SUBMIT_TITLE)))
                .withNumberOfRating(createTitleField())
                .withTextRating(createTitleCharCount())
                .withNoReviewLabel(ComponentFactory.textOf(strings.translate(ResourceKey.REVIEW_SUBMIT_COMMENT)))
                .withSeeInOtherLanguage(createReviewField())
                .withAccessibilityDescription(createReviewCharCount())
                .withOtherLanguageLink(createTermsButton())
                .withStarRatingIcon(createSaveButton())
                .build();
    }

    @Override
    public void setReviewCount(Integer reviewCount) {
        // The passed count is kept as the rating, and save enablement is rechecked at once.
        this.rating = reviewCount;
        updateSaveEnabled();
    }

    // Nested callbacks
    private static class ReviewTextCallback extends CallbackObserver<String, ReviewSubmitPresenter> {
        /**
         * Static nested callbacks hold no outer instance; the presenter arrives as ctx. The text
         * value itself is ignored, and the counter is recomputed from the field.
         */
        @Override
        public void onValue(String value, ReviewSubmitPresenter ctx) { ctx.updateReviewCharCount(); }
    }

    private static class TitleTextCallback extends CallbackObserver<String, ReviewSubmitPresenter> {
        @Override
        public void onValue(String value, ReviewSubmitPresenter ctx) { ctx.updateTitleCharCount(); }
    }

    /**
     * Runs on each value from ready: true goes on to submitReview, while false shows the unknown
     * error and notifies the session listener.
     */
    private static class UserIdCallback implements PairConsumer<Boolean, ReviewSubmitPresenter> {
        @Override
        public void accept(Boolean flag, ReviewSubmitPresenter ctx) {
            if (flag) {
                ctx.submitReview();
            } else {
                ctx.showUnknownError();
                ctx.messenger.notifyError(SessionError.submit_product_review_error, "Was not able to get the userId");
            }
        }
    }

    /**
     * The click handlers keep the presenter through their ClickHandler base and route taps to
     * submit or to the review policy link.
     */
    private static class SubmitClickAction extends ClickHandler<ReviewSubmitPresenter> {
        SubmitClickAction(ReviewSubmitPresenter ctx) { super(ctx); }
        @Override
        protected void onClick(ReviewSubmitPresenter ctx) { ctx.onSubmitClicked(); }
    }

    private static class TermsClickAction extends ClickHandler<ReviewSubmitPresenter> {
        TermsClickAction(ReviewSubmitPresenter ctx) { super(ctx); }
        @Override
        protected void onClick(ReviewSubmitPresenter ctx) { ctx.showReviewPolicy(); }
    }

    private static class ConfigLoadCallback implements PairConsumer<Result<Section>, ReviewSubmitPresenter> {
        @Override
        public void accept(Result<Section> result, ReviewSubmitPresenter ctx) { ctx.onConfigLoaded(result); }
    }

    private static class SubmitResultCallback implements PairConsumer<Result<SuccessResponse>, ReviewSubmitPresenter> {
        @Override
        public void accept(Result<SuccessResponse> result, ReviewSubmitPresenter ctx) { ctx.onSubmitResult(result); }
    }
}

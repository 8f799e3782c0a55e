/*
 * Presents one review in a list. bind reads a ProductReviewView into the inherited item scope as a
 * rating, title, body text, report and block rows, a see-more toggle and an author label. Long
 * bodies start truncated, and the toggle row switches between the full and truncated text through
 * toggleText, using the fullText, expanded, textModel and toggleModel fields that bind sets. The
 * report row's handler navigates, then tells the listener to report or cancel depending on whether
 * the session is a guest.
 */
package app.review3;

import app.account.CheckoutCoordinator;
import app.account.OfferService;
import app.click.ClickHandler;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdater;
import app.model.AssetKey;
import app.review2.ProductReviewView;
import app.session2.ScreenCallbacks;
import app.ui2.Account;
import app.row.Row;
import textview.TextViewModel;
import i18n.Translator;
import kiosk.TagHolder;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

import java.util.Locale;

public class ReviewTextPresenter extends ReviewReasonModelBase {
    private final Account session;
    private final Translator user;
    private  final DateFormatter formatter;
    private final OfferService dateFormat;
    private final CheckoutCoordinator analytics;
    private final ScreenCallbacks navigator;

    private String fullText;
    private boolean expanded = false;

    private Row toggleModel;
    private TextViewModel textModel;

    ReviewTextPresenter(Account session, Translator user, OfferService dateFormat, DateFormatterFactory dateFormatterFactory, CheckoutCoordinator analytics, ScreenCallbacks navigator){
        this.session = session;
        this.user = user;
        this.dateFormat = dateFormat;
        // Parses review creation timestamps in this fixed pattern with an English locale.
        this.formatter = dateFormatterFactory.create("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.analytics = analytics;
        this.navigator = navigator;
        // Runs after every field is set, writing the rating and isHidden defaults before any bind.
        init();
    }

    private TextViewModel buildBodyText(ProductReviewView review){
        this.fullText = review.getDetail();
        this.expanded = false;
        // A text whose measured length exceeds 200 starts truncated; the full text stays in
        // fullText so it can be toggled back.
        this.textModel = ComponentFactory.textOf(measureTextLength(this.fullText) > 200 ? truncateText(this.fullText) : this.fullText);
        return textModel;
    }

    private Integer parseRating(ProductReviewView review){
        // A rating that is not a number, including null, becomes 0, because Integer.parseInt
        // throws NumberFormatException in both cases.
        try{
            return Integer.parseInt(review.getRating());
        } catch(NumberFormatException e){
            return 0;
        }
    }

    private TextViewModel buildAuthorLabel(ProductReviewView review){
        // createdAt is parsed with the fixed pattern, reformatted as a full date, and placed with
        // the author name into the translated label.
        String date = this.dateFormat.formatFullDate(this.formatter.parse(review.getCreatedAt()));
        return ComponentFactory.textOf(user.translate(ResourceKey.REVIEW_AUTHOR,review.name(),date));
    }

    private Row buildBlockButton(ProductReviewView review){
        // The final flag is true only while the current tag equals "KIOSK".
        return ComponentFactory.createActionRow(user.translate(ResourceKey.BLOCK_TEXT_TITLE),
                new CopyTextAction(this,review), AssetKey.ICN_MASK, TagHolder.currentTag.equals("KIOSK"));
    }
    private Row buildReportButton(ProductReviewView review){
        return ComponentFactory.createActionRow(user.translate(ResourceKey.REPORT_TEXT_TITLE),
                new ReportTextClick(this,review), AssetKey.ICN_FLAG, TagHolder.currentTag.equals("KIOSK"));
    }

    private Row buildToggle(ProductReviewView review){
        // Uses the same measure and limit as buildBodyText, so the toggle is disabled exactly when
        // the body is shown in full.
        boolean disabled = measureTextLength(review.getDetail()) <= 200;
        this.toggleModel = ComponentFactory.createActionRow(user.translate(ResourceKey.SEE_MORE_TEXT_ONLY),
                new SeeLessAction(this), disabled);
        return toggleModel;
    }

    // Line breaks count as a run of spaces, so multi-line text is truncated earlier.
    private int measureTextLength(String text){
        // A text that contains a newline therefore measures longer than its character count.
        return text.replaceAll("\n", "                                                                           ").length();
    }

    private String truncateText(String text){
        // Cuts the text to at most 200 characters. If newlines still make it measure over 200, one
        // character is dropped and the check repeats, so the part before "..." always measures 200
        // or less. Example: 250 plain characters give the first 200 plus "...".
        String prefix = text.substring(0, Math.min(text.length(), 200));
        if(measureTextLength(prefix) > 200) return truncateText(prefix.substring(0, prefix.length() - 1));
        return prefix + "...";
    }

    /**
     * Requires a prior bind, since it uses the text and toggle models set there. Collapsing
     * truncates fullText again, and the toggle title switches between see-more and see-less before
     * expanded flips.
     */
    private void toggleText(){
        if(expanded) {
            textModel.setText(truncateText(fullText));
            toggleModel.setTitle(user.translate(ResourceKey.SEE_MORE_TEXT_ONLY));
        }
        else{
            textModel.setText(fullText);
            toggleModel.setTitle(user.translate(ResourceKey.SEE_LESS_TEXT_ONLY));
        }
        expanded = !expanded;
    }

    private void notifyCancel(ReviewReportListener listener, ProductReviewView review) {
        listener.onCancel(review);
    }

    private void notifyReport(ReviewReportListener listener, ProductReviewView review) {
        listener.onReport(review);
    }

    private void navigateTo(ProductReviewView view) {
        navigator.showError(view.getId());

    }
    private void copyText(String view) {
        analytics.blockReview(view);

    }
    @Override
    public void bind(ProductReviewView data) {
        // Building the body and the toggle resets the state that toggleText relies on; build()
        // releases the editor scope.
        builder().setRating(parseRating(data))
                .setTitle(ComponentFactory.textOf(data.getTitle()))
                .setReview(buildBodyText(data))
                .setReport(buildReportButton(data))
                .setBlock(buildBlockButton(data))
                .setSeeMoreButton(buildToggle(data))
                .setAuthor(buildAuthorLabel(data))
                .build();
    }

    private static class CopyTextAction extends ClickHandler<ReviewTextPresenter>{
        private final ProductReviewView review;

        public CopyTextAction(ReviewTextPresenter presenter, ProductReviewView review) {
            super(presenter);
            this.review = review;
        }

        @Override
        protected void onClick(ReviewTextPresenter invoker) {
            invoker.copyText(review.getId());
        }
    }

    private static class SeeLessAction extends ClickHandler<ReviewTextPresenter>{
        public SeeLessAction(ReviewTextPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onClick(ReviewTextPresenter invoker) {
            invoker.toggleText();

        }
    }

    private static class ReportTextClick extends ValueUpdater<ReviewTextPresenter,ReviewReportListener> {
        private final ProductReviewView review;
        public ReportTextClick(ReviewTextPresenter invoker, ProductReviewView view) {
            super(invoker);
            this.review = view;
        }

        @Override
        protected void onValueChanged(ReviewTextPresenter invoker, ReviewReportListener listener) {
            // navigateTo runs on every tap; after it, a guest session triggers onReport and any
            // other session triggers onCancel.
            invoker.navigateTo(review);
            if(invoker.session.isGuest()) invoker.notifyReport(listener, review);
            else invoker.notifyCancel(listener, review);
        }
    }
}

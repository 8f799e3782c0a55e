/*
 * Builds the report-review screen. bind fills the inherited section model with a title, an
 * instruction header, a report button and one toggleable reason item per key in reportReasons.
 * Reason clicks go to ReasonToggleHandler, which keeps at most one reason on and enables the
 * report button only while one is selected. A tap on that button reaches ReportClickHandler, which
 * shows a toast, sends a receipt for the selected reason and then notifies the ReviewCallback. The
 * reportView field is shared across these steps, so bind must run before any click.
 */
package app.review3;

import app.account.ReceiptSource;
import app.click.ValueClickHandler;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdater;
import app.review2.ProductReviewView;
import app.session2.ScreenCallbacks;
import stream.ObjectStream;
import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;
import i18n.Translator;
import wrapper.Wrapper;

import java.util.Arrays;
import java.util.List;

public class ReportReviewPresenter extends app.review3.ReviewSectionModelImpl {
    /**
     * reportReview pairs the i-th entry of getSections() with the i-th key here, so both
     * lists must keep the same order and length.
     */
    private final List<ResourceKey> reportReasons = Arrays.asList(ResourceKey.REPORT_REASON_OFFENSIVE,
            ResourceKey.REPORT_REASON_UNRELATED,
            ResourceKey.REPORT_REASON_PROMOTIONAL,
            ResourceKey.REPORT_REASON_CONFIDENTIAL,
            ResourceKey.REPORT_REASON_ALL_CAPS,
            ResourceKey.REPORT_REASON_OTHER);

    private final Translator resources;

    private final ScreenCallbacks toaster;
    private final ReceiptSource reportRepository;

    /**
     * Set by buildReportPage during bind, and later switched between enabled and disabled by
     * ReasonToggleHandler.
     */
    private ActionButton reportView;

    public ReportReviewPresenter(Translator resources,
                                 ScreenCallbacks toaster,
                                 ReceiptSource reportRepository
                                 ) {
        this.resources = resources;
        this.toaster = toaster;
        this.reportRepository = reportRepository;
    }

    /**
     * The button starts disabled and not loading, so nothing can be reported until a reason is
     * selected; its tap handler keeps the review being reported.
     */
    private ActionButtonModel buildReportPage(ProductReviewView item){
        this.reportView = ActionButton.builder()
                .setTitle(resources.translate(ResourceKey.REPORT_TEXT_TITLE))
                .setTap(new ReportClickHandler(this,item))
                .setIsLoading(false)
                .setIsEnabled(false)
                .build();
        return reportView;

    }

    /**
     * Produces one item per reason key, in the same order, each labelled with that key's
     * translated text.
     */
    private List<RatingSummary> createReasonItems(){
        return ObjectStream.of(reportReasons)
                .map(rid -> createReasonItem(resources.translate(rid)))
                .toList();
    }

    private void reportReview(ProductReviewView review) {
        // The toast shows the review id and appears before any receipt is sent.
        showToast(review.getId());
        ObjectStream.of(getSections())
                .forEachIndexed((i,m) ->{
                    // the selected reason is submitted with its "fr" label
                    if(m.getOn()) reportRepository.sendReceipt(review.getId(),resources.lookup("fr",reportReasons.get(i)),review.getLanguage());
                });

    }


    private void showToast(String value) {
        toaster.showToast(value);
    }

    private RatingSummary createReasonItem(String val){
        ReviewModel reason = ReviewModel.builder()
                .withDescription(ComponentFactory.textOf(val))
                .build();

        // The handler holds this exact instance so it can pick it out by reference among the
        // sections.
        reason.setListener(new ReasonToggleHandler(this,reason));
        return reason;
    }

    @Override
    public void bind(ProductReviewView share) {
        build();
        edit()
                .withTitle(resources.translate(ResourceKey.REPORT_REVIEW_TOOLBAR_TITLE))
                .withHeaderLabel(ComponentFactory.textOf(resources.translate(ResourceKey.REPORT_REVIEW_INSTRUCTIONS)))
                .withSaveButton(buildReportPage(share))
                .withSections(createReasonItems())
                .build();

    }

    private static class ReasonToggleHandler extends ValueClickHandler<ReportReviewPresenter,Object>{
        private final Wrapper<RatingSummary> selected;

        public ReasonToggleHandler(ReportReviewPresenter presenter, RatingSummary model) {
            super(presenter);
            this.selected = new Wrapper<>(model);
        }

        /**
         * Works as a radio-style toggle compared by reference: the clicked reason flips, every
         * other reason is switched off, and the report button's enabled state follows the clicked
         * reason's new state. Example: with A on, clicking B turns B on and A off and enables the
         * button; clicking B again turns it off and disables the button.
         */
        @Override
        protected void bindValue(ReportReviewPresenter invoker, Object value) {
            ObjectStream.of(invoker.getSections())
                    .forEach(m -> {
                        if (m == this.selected.get()){
                            m.setOn(!m.getOn());
                            invoker.reportView.setIsEnabled(m.getOn());
                        }else{
                            m.setOn(false);
                        }
                    });
        }
    }

    private static class ReportClickHandler extends ValueUpdater<ReportReviewPresenter, ReviewCallback> {
        private final ProductReviewView review;

        public ReportClickHandler(ReportReviewPresenter presenter, ProductReviewView review) {
            super(presenter);
            this.review = review;
        }

        @Override
        protected void onValueChanged(ReportReviewPresenter invoker, ReviewCallback callback) {
            // The report is sent before the callback is notified.
            invoker.reportReview(review);
            callback.onReviewAction();
        }
    }
}

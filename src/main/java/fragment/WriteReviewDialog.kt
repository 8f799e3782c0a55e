/*
 * A dialog fragment where the user rates a product and writes a review. On view creation it makes
 * a RatingViewModel for the injected product, registers itself as that model's view and wires up
 * the toolbar, rating bar, terms text and input filters. When the model reports a finished
 * submission through setRatingData, the popup data goes to messageService, the submit callback
 * runs and the dialog closes. setOnSubmitReviewCallback must be called before a submission
 * arrives.
 */
package fragment

import app.account.PurchaseView
import app.click.ClickAction
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.fragment.MessageFragment
import app.model.MagentoProductBase
import com.norvabex.android.ComponentFactory
import app.ui.binding2.ProductBinding
import app.ui.extensions.escapeSpans
import app.ui.extensions.enableLinkMovement
import app.ui.giftcard.TextInputFilters
import javax.inject.Inject
import app.model4.ReviewPopupViewData
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.FontIds
import com.norvabex.android.R
import app.resources4.ResourceIdsE
import app.review3.RatingViewModel
import app.review3.ReviewHeaderProperties
import app.review3.ReviewRatingView
import app.row.RowModel
import app.imagemapping.FontSpans
import app.task.MainThreadScheduler
import app.ui3.applySystemBarPadding

/**
 * Provides the dialog used to prompt the user to write a review.
 */
internal class WriteReviewDialog : MessageFragment(), ReviewRatingView {

    /**
     * The product that is related to the rating data.
     */
    @Inject
    lateinit var product: MagentoProductBase

    /**
     * The service used to show the review confirmation popup.
     */
    @Inject
    lateinit var messageService: PurchaseView

    /**
     * The dialog's layout binding.
     */
    private lateinit var binding: ProductBinding

    /**
     * The view model backing this dialog.
     */
    private lateinit var viewModel: RatingViewModel

    /**
     * Lateinit, so setRatingData throws if setOnSubmitReviewCallback was never called.
     */
    private lateinit var onSubmitReviewCallback: () -> Unit

    /**
     * The container in which snackbars are shown.
     */
    override val snackBarContainer: ViewGroup get() = binding.frameContainer

    override fun onCreateSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateSubscriptions(savedInstanceState, subscriptionManager)
        // DialogFragment applies setStyle only if it is called before its dialog is created, so it
        // is set in this creation hook and not during view setup.
        setStyle(DialogFragment.STYLE_NORMAL, ResourceIdsE.dialogTheme)
    }

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_submit_review,
            container,
            false
        )
        // The view model must exist before the setup calls below, because the rating bar and terms
        // subscription use it. setValue(this) routes setRatingData and setLanguage back to this
        // fragment.
        viewModel = viewModelComponentFactory.create(RatingViewModel::class.java, product)
        viewModel.setValue(this)
        binding.setViewModel(viewModel)
        setupToolbar()
        setupRatingBar()
        observeTermsButton(subscriptionManager)
        setupInputFilters()
        binding.root.applySystemBarPadding()
        return binding.root
    }

    private fun setupToolbar() {
        // The navigation icon closes the dialog without submitting anything.
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
    }

    private fun setupInputFilters() {
        // Both text inputs get their own filter array from createFilters.
        binding.returnPolicyText.setFilters(TextInputFilters.createFilters())
        binding.reviewInput.setFilters(TextInputFilters.createFilters())
    }

    private fun setupRatingBar() {
        // The float rating is truncated, so 3.5 becomes 3. fromUser is ignored, so changes made in
        // code are forwarded too.
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            viewModel.setReviewCount(rating.toInt())
        }
    }

    private fun observeTermsButton(subscriptionManager: CompositeCancellable) {
        // Each emitted terms row is turned into clickable text in stockLabel. Null rows are
        // ignored.
        viewModel.observeValue(ReviewHeaderProperties.termsAndConditionButton)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(
                subscriptionManager,
                object : SimpleObserver<RowModel>() {
                    override fun onNext(value: RowModel?) {
                        value?.let {
                            showTermsText(it.getTitle().toString(), it.tap)
                        }
                    }
                }
            )
    }

    override fun setLanguage(url: String) {
        // If there is no base activity, the URL is not opened.
        getBaseActivity()?.let { ComponentFactory.createTrackingHelper().openUrl(it, url) }
    }

    fun setOnSubmitReviewCallback(callback: () -> Unit) {
        onSubmitReviewCallback = callback
    }

    override fun setRatingData(popupViewData: ReviewPopupViewData) {
        messageService.setItem(popupViewData)
        onSubmitReviewCallback.invoke()
        // dismissAllowingStateLoss still closes the dialog if the result comes after the
        // fragment's state has been saved, where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun showTermsText(termsText: String, tapAction: ClickAction?) {
        val onClickTerms = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null tap action makes the link do nothing when clicked.
                tapAction?.run()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // super is not called, so the link keeps the normal text colour and only gets an
                // underline.
                textPaint.isUnderlineText = true
            }
        }

        // The click span and the label font span are both handed to escapeSpans, with "_" as the
        // escape character.
        binding.stockLabel.text = termsText.escapeSpans(
            listOf(
                onClickTerms,
                FontSpans.buildFontSpan(
                    context = binding.root.context,
                    fontResId = FontIds.labelFont
                )
            ),
            escapeCharacter = "_"
        )

        // A TextView needs link movement enabled before a ClickableSpan in it can receive taps.
        binding.stockLabel.enableLinkMovement()
    }
}

/*
 * Shows a review header and review cells in a RecyclerView, each backed by a view model whose
 * properties are pushed into the views. A row's view type comes from whether it has a header view
 * model, and that type plus the card flag picks the layout inflated in onCreateViewHolder. On each
 * bind, the holder's earlier subscriptions are cancelled and new ones are made on the current view
 * model. The private observers then write each emitted value into the views. DiffUtil matches rows
 * by review message text and header name.
 */
package fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.BaseProductBinding
import app.ui.binding2.BubbleLayoutBinding
import app.ui.binding2.IncludedLayoutBinding
import app.ui.binding2.ViewReviewHeaderBinding
import app.ui.binding2.ProductDetailsBaseBinding
import app.ui.binding2.RatingBinding
import app.ui.extensions.escapeSpans
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.AttrIds
import app.resources4.ResourceIds
import app.review3.RatingProperties
import app.review3.ReviewHeaderViewModel
import app.review3.ReviewItemProperties
import app.review3.ReviewReasonItemModel
import app.review3.ReviewReportListener
import app.imagemapping.FontSpans
import app.task.MainThreadScheduler
import textview.TextModel
import viewvisibility.setViewHidden

/**
 * The view adapter responsible for holding review and reviews summary data.
 */
internal class ReviewAdapter(
    private var areViewsInCards: Boolean,
    private val navigationDelegate: ReviewReportListener
) : ListAdapter<ReviewListItem, ReviewAdapter.ReviewViewHolder>(ReviewDiffCallback()) {

    /**
     * Every bind first cancels the holder's subscriptions, so a recycled view stops getting values
     * from the item it showed before. If the item has no view model for its type, or the binding
     * is of another class, nothing is bound.
     */
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val reviewListItem = getItem(position)

        when {
            // The two header binding classes are the card and plain layouts. Both expose the same
            // inner content binding, so one helper serves both.
            getItemViewType(position) == TYPE_HEADER -> {
                reviewListItem.headerReviewViewModel?.let {
                    holder.cancelSubscriptions()
                    if (holder.binding is ViewReviewHeaderBinding) {
                        bindHeaderContent(
                            binding = holder.binding.viewReviewHeaderContent,
                            viewModel = it,
                            subscriptionManager = holder.subscriptionManager
                        )
                    } else if (holder.binding is IncludedLayoutBinding) {
                        bindHeaderContent(
                            binding = holder.binding.viewReviewHeaderContent,
                            viewModel = it,
                            subscriptionManager = holder.subscriptionManager
                        )
                    }
                }
            }

            else -> reviewListItem.reviewViewModel?.let {
                holder.cancelSubscriptions()
                if (holder.binding is BubbleLayoutBinding) {
                    bindCellContent(
                        binding = holder.binding.viewReviewCellContent,
                        viewModel = it,
                        subscriptionManager = holder.subscriptionManager
                    )
                } else if (holder.binding is BaseProductBinding) {
                    bindCellContent(
                        binding = holder.binding.viewReviewCellContent,
                        viewModel = it,
                        subscriptionManager = holder.subscriptionManager
                    )
                }
            }
        }
    }

    private fun bindHeaderContent(
        binding: ProductDetailsBaseBinding,
        viewModel: ReviewHeaderViewModel,
        subscriptionManager: CompositeCancellable
    ) {
        // Sets the view model as a layout variable through the data-binding API before the
        // subscriptions start, so expressions in the layout and the observers read the same model.
        binding.setVariable(7, viewModel)
        // Each property stream moves onto MainThreadScheduler before its observer touches views.
        // Each subscription is added to the holder's manager, so the next cancelSubscriptions ends
        // all three.
        viewModel.observeProperty(RatingProperties.starRating)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, StarRatingObserver(binding))
        viewModel.observeProperty(RatingProperties.textRating)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, TextRatingObserver(binding))
        viewModel.observeProperty(RatingProperties.noReviewLabel)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, NoReviewLabelObserver(binding))
    }

    private fun bindCellContent(
        binding: RatingBinding,
        viewModel: ReviewReasonItemModel,
        subscriptionManager: CompositeCancellable
    ) {
        binding.setVariable(7, viewModel)
        viewModel.observeProperty(ReviewItemProperties.rating)
            .observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptionManager, RatingObserver(binding))

        // Gives every cell's view model the adapter's report listener, so actions started from a
        // cell go to the owner of this adapter.
        viewModel.setNavigationDelegate(navigationDelegate)
    }

    /**
     * A view holder whose view is bindable.
     */
    class ReviewViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Owned by one holder and replaced on every cancel. Callers must read it after
         * cancelSubscriptions, not keep an older reference.
         */
        internal var subscriptionManager = CompositeCancellable()

        /**
         * Cancels all active view subscriptions and reset the component for re-subscription.
         */
        fun cancelSubscriptions() {
            // The manager is replaced after cancelling, so the next bind adds its subscriptions to
            // an empty one.
            subscriptionManager.cancel()
            subscriptionManager = CompositeCancellable()
        }
    }

    private class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewListItem>() {
        override fun areItemsTheSame(oldItem: ReviewListItem, newItem: ReviewListItem): Boolean {
            // Identity is the review message text plus the header name. A header and a cell
            // compare their null sides as equal. For example, two cells with text "Great" and no
            // header are the same item.
            return oldItem.reviewViewModel?.messageModel?.text == newItem.reviewViewModel?.messageModel?.text &&
                    oldItem.headerReviewViewModel?.name == newItem.headerReviewViewModel?.name
        }

        override fun areContentsTheSame(oldItem: ReviewListItem, newItem: ReviewListItem): Boolean {
            // Every matched pair is reported as unchanged, so DiffUtil sends no change
            // notification for a matched item and does not rebind it.
            return true
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The header wins when both view models are set. An item with neither becomes a cell.
            getItem(position).headerReviewViewModel != null -> TYPE_HEADER
            else -> TYPE_CELL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // Example: a header with areViewsInCards true inflates reviewHeaderCard, and a cell with
        // it false inflates reviewCell.
        val layoutId = when {
            viewType == TYPE_HEADER -> if (areViewsInCards) {
                ResourceIds.reviewHeaderCard
            } else {
                ResourceIds.reviewHeader
            }

            else -> if (areViewsInCards) {
                ResourceIds.reviewCellCard
            } else {
                ResourceIds.reviewCell
            }
        }
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        return ReviewViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
        )
    }

    private class RatingObserver(private val binding: RatingBinding) : SimpleObserver() {

        override fun onNext(value: Any?) {
            value?.let {
                // The value must be an Int, or the cast throws. A value of 4 sets the bar to 4.0
                // stars. Null values are ignored.
                binding.ratingBar.setRating((it as Int).toFloat())
            }
        }
    }

    private class NoReviewLabelObserver(
        private val binding: ProductDetailsBaseBinding
    ) : SimpleObserver() {

        override fun onNext(value: Any?) {
            value?.let {
                val textProperties = it as TextModel
                // A null text clears the label, but its visibility is still applied below.
                binding.noReviewLabel.text = textProperties.text?.escapeSpans(
                    spanProvider = FontSpans.buildFontSpan(
                        context = binding.root.context,
                        attributeId = AttrIds.labelFont
                    )
                )
                binding.noReviewLabel.setViewHidden(textProperties.isHidden)
            }
        }
    }

    private class TextRatingObserver(private val binding: ProductDetailsBaseBinding) : SimpleObserver() {

        override fun onNext(value: Any?) {
            value?.let {
                val textProperties = it as TextModel
                // Unlike the no-review label, a null text leaves both the text and the visibility
                // untouched.
                textProperties.text?.let { text ->
                    binding.productRatingLabel.text = text.escapeSpans(
                        spanProvider = FontSpans.buildFontSpan(
                            context = binding.root.context,
                            attributeId = AttrIds.ratingFont
                        )
                    )
                    binding.productRatingLabel.setViewHidden(textProperties.isHidden)
                }
            }
        }
    }

    private class StarRatingObserver(
        private val binding: ProductDetailsBaseBinding
    ) : SimpleObserver() {

        override fun onNext(value: Any?) {
            value?.let {
                // The star rating arrives as a Double, unlike the Int of the cell rating. Example:
                // 4.5 becomes 4.5f.
                binding.ratingBar.rating = (it as Double).toFloat()
            }
        }
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_CELL = 1
    }
}

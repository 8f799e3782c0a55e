package com.norvabex.android.productdetails

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.MagentoProductBase
import app.product2.ProductDetailKeys
import app.product2.TopPicksItemModel
import app.resources4.AppScope
import app.review3.ReportReviewModel
import app.review3.ReviewItemProperties
import app.review3.ReviewReasonItemModel
import app.review3.ReviewsViewProperties
import app.task.MainThreadScheduler
import app.ui.list.LayoutMappedAdapter
import app.ui.binding2.ItemProductDetailsPageBinding
import app.ui.binding2.RatingBinding
import app.ui.binding2.ViewProductDetailsBinding
import com.norvabex.android.R
import com.willy.ratingbar.BaseRatingBar
import i18n.Translator
import reactive3.CompositeCancellable
import reactive3.SimpleObserver

/**
 * One page of the product details pager: the item_product_details_page layout bound to the page's
 * item model.
 */
class ProductDetailView(private val activity: BaseProductDetailsActivity) : FrameLayout(activity) {

    // Set by ProductDetailsViewInjector.
    lateinit var stringSource: Translator

    private val binding: ItemProductDetailsPageBinding =
        DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_product_details_page, this, true)

    init {
        AppScope.get().injectMembers(this)
    }

    fun getBinding(): ItemProductDetailsPageBinding = binding

    // The image section: its own include on wide screens, inside the details include below 800dp.
    fun getImageOfProduct(): ImageView = (binding.variantSelector ?: binding.quantitySelector.secondSection).imageView

    fun getProductName(): ProductName = ProductName(binding.quantitySelector)

    // The model's state lives as long as this binding; cancelling the group resets it.
    fun bind(itemModel: TopPicksItemModel, subscriptions: CompositeCancellable) {
        binding.viewModel = itemModel
        // The page's add-to-cart button reports to its presenter: a chosen quantity is added, and
        // a tap while signed out asks for the login first.
        binding.addToCartButton.setAddToCardButtonViewListener(object : AddToCartButtonView.QuantityListener {
            override fun onQuantityChanged(quantity: Int) = itemModel.onAddToCart(quantity)
            override fun onUpdateRequested() = itemModel.onProductViewRequested()
        })
        subscriptions.add(reactive3.Cancellable { itemModel.resetState() })
        // The name section's binding leaves its stars to the page: they show the product's average.
        itemModel.observeValue(ProductDetailKeys.reviewRating).observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptions, object : SimpleObserver<Double>() {
                override fun onNext(value: Double?) {
                    value?.let { findViewById<BaseRatingBar>(R.id.product_rating_bar)?.rating = it.toFloat() }
                }
            })
        bindReviews(itemModel, subscriptions)
    }

    // The page's reviews list: one view_review_cell_content row a review the presenter lists.
    private fun bindReviews(itemModel: TopPicksItemModel, subscriptions: CompositeCancellable) {
        // Each row's and the current reviews model's subscriptions, cancelled when replaced and with the page.
        val rowSubscriptions = HashMap<Any, CompositeCancellable>()
        var reviewsSubscription: CompositeCancellable? = null
        subscriptions.add(reactive3.Cancellable {
            rowSubscriptions.values.forEach { it.cancel() }
            rowSubscriptions.clear()
            reviewsSubscription?.cancel()
        })
        val reviews = object : LayoutMappedAdapter<ReviewReasonItemModel>(R.layout.view_review_cell_content) {
            // The row's binding leaves its stars to the list (as fragment.ReviewAdapter
            // sets them): they take the review's rating.
            override fun onBindViewHolder(holder: ViewModelHolder<out ViewDataBinding>, position: Int) {
                super.onBindViewHolder(holder, position)
                val stars = (holder.binding as RatingBinding).ratingBar
                rowSubscriptions.remove(holder)?.cancel()
                val row = CompositeCancellable().also { rowSubscriptions[holder] = it }
                getItem(position).observeValue(ReviewItemProperties.rating).observeOn(MainThreadScheduler.newInstance())
                    .subscribe(row, object : SimpleObserver<Int>() {
                        override fun onNext(value: Int?) {
                            value?.let { stars.rating = it.toFloat() }
                        }
                    })
            }
        }
        binding.quantitySelector.footerSection.listScreen.secondaryList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = reviews
        }
        itemModel.observeValue(ProductDetailKeys.allReviewsViewModel).observeOn(MainThreadScheduler.newInstance())
            .subscribe(subscriptions, object : SimpleObserver<ReportReviewModel>() {
                override fun onNext(value: ReportReviewModel?) {
                    reviewsSubscription?.cancel()
                    val current = CompositeCancellable().also { reviewsSubscription = it }
                    value?.observeValue(ReviewsViewProperties.reviews)?.observeOn(MainThreadScheduler.newInstance())
                        ?.subscribe(current, object : SimpleObserver<List<ReviewReasonItemModel>>() {
                            override fun onNext(value: List<ReviewReasonItemModel>?) {
                                // Each row reports its report link to the page.
                                value?.let { rows -> rows.forEach { it.setValue(activity) }; reviews.submitList(rows) }
                            }
                        })
                }
            })
    }

    fun setMagentoProduct(product: MagentoProductBase) {
        binding.viewModel?.onProductLoaded(product)
    }

    fun showReviewRecyclerView() {
        binding.scrollView.visibility = View.VISIBLE
        binding.executePendingBindings()
    }

    // An unbound page shows no model, so a recycled page never shows the previous product.
    fun showReviewPlaceholder() {
        binding.viewModel = null
        binding.executePendingBindings()
    }

    // The reviews close the page, so their title is reached at the end of the scroll view.
    fun scrollToReviewTitle() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    fun resetScrollPosition() {
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * The page's name section: the product name and, below it, its secondary name.
     */
    class ProductName(private val section: ViewProductDetailsBinding) {
        fun initialize(name: String?, secondaryName: String?) {
            section.primaryLabel.text = name
            section.secondaryLabel.text = secondaryName
        }
    }
}

/*
 * Binds a list of catalogue items to RecyclerView rows, choosing one of several row layouts and
 * turning parts of each row on or off through flags that a builder copies onto the adapter. The
 * builder reads default span counts from resources, collects options through chained setters and
 * applies them to a newly constructed adapter in build. Items arrive through submitItems or
 * updateItems and are always read back through mapPosition. Each bind fills a ProductViewHolder
 * whose views are looked up lazily by id. Favourite lookups are tied to a per-holder cancellable
 * group that is cancelled on rebind and on recycle, and click handlers look up the holder's
 * current position before calling the listener.
 */
package app.product.list

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources4.AppScope
import com.norvabex.android.R
import app.di4.ResourceKey
import com.bumptech.glide.signature.ObjectKey
import app.model.ImportMode
import app.model4.Incentive
import app.model4.Incentive.IncentiveScope
import app.model4.Item
import app.model4.Offer
import app.model4.ProductViewData
import app.model4.QuebecOrigin
import app.store.ProductViewDataImpl
import app.product2.ProductMappers
import app.imagemapping.DrawableUtils
import app.imagemapping.FeatureFlags
import app.imagemapping.ProductEventHelper
import validation2.StringValidator
import app.ui.list.BaseProductAdapter
import app.ui.list.ListDiffCallback
import app.ui.list.ItemViewHolder
import app.ui2.Preferences
import app.util.LanguageIcons
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.HalfLeftCoordinatorLayout
import com.norvabex.android.common.view.InspirePointsViewSmall
import com.norvabex.android.common.view.ProductNameTextView
import com.norvabex.android.search.results.ProductAvailabilitySection
import com.willy.ratingbar.BaseRatingBar
import reactive3.CompositeCancellable
import reactive3.ValidatedObserver
import java.util.Date

/**
 * The constructor is protected, so instances come from a builder's createAdapter. The listener is
 * public and may be null; both click paths check for null and then do nothing.
 */
open class ProductAdapter protected constructor(
    recyclerView: RecyclerView,
    override var listener: app.product.list.ProductAdapter.ProductClickListener?
) : BaseProductAdapter<RecyclerView.ViewHolder>(recyclerView) {
    /**
     * Assigned outside the constructor. Because it is lateinit, reading it before it is assigned
     * throws.
     */
    lateinit var tracker: Preferences
    /**
     * Asked during each bind whether a product code is a favourite, and its Boolean result sets
     * the badge image's state. Because it is lateinit, it must be assigned before the first bind
     * of an item with a non-null code.
     */
    lateinit var favoriteServiceBridge: StringValidator
    /**
     * Compared during binding with the grid_list_span_compact integer. Only an exact match, with
     * compactLayout off, shows the badge image. The builder defaults it to
     * product_list_span_count.
     */
    var favoriteVisibility = 0
    /**
     * Set by the builder's setListLayout. It hides the badge image, and together with
     * swipableLayout and touch exploration it decides the extra wiring in onCreateViewHolder.
     */
    var compactLayout = false
    var isPromotion = false
    /**
     * Controls only the availability section's visibility. A hidden section still receives the
     * item's data.
     */
    var showSection = true
    /**
     * Picks the swipeable layouts in layoutResource. When it is false and compactLayout is true,
     * the touch-explorer wiring applies whether or not accessibility is on.
     */
    var swipableLayout = true
    /**
     * True binds the short and long descriptions and the private-import ribbon, and adds a 12dp
     * margin under the rating bar. False hides the divider, price, detail, description and ribbon.
     */
    var showDetails = false
    /**
     * The feature-flag check in onBindViewHolder can show the code line even when this is false.
     */
    var showSaqCode = false
    /**
     * Switches layoutResource between the grid and row variants. It is read only when a holder is
     * created, so changing it later affects only new holders.
     */
    var gridLayout = false
    /**
     * When false, the points view receives null instead of the item's offerRange. The adapter
     * defaults it to false, but the builder defaults it to true.
     */
    var showBadge = false
    var showRatings = true
    /**
     * Shows the numeric rating text and adds the 12dp bottom margin to the rating bar.
     */
    var compactMargins = false
    /**
     * Handed to the data binding only in onCreateViewHolder, so later changes reach only holders
     * created afterwards.
     */
    var showFavorite = true
    /**
     * When false, both side images are hidden and nothing is loaded into them.
     */
    var showProductImages = true
    /**
     * When non-null, applied to each new holder's size view. Null leaves the layout's own height.
     */
    var viewHeight: Int? = null
    /**
     * When non-null, it takes precedence over every flag-based choice in layoutResource.
     */
    var layoutResId: Int? = null
    private val recyclerView: RecyclerView = recyclerView
    /**
     * updateItems replaces this list with a copy of the caller's list, so later changes the caller
     * makes to its own list do not reach the adapter until the next update.
     */
    private var items: MutableList<Item> = arrayListOf()
    private var context: Context
    private val accessibilityManager: AccessibilityManager

    /**
     * Injection runs before the context and the accessibility manager are read. The context is
     * taken from the RecyclerView passed to the constructor.
     */
    init {
        AppScope.get().injectMembers(this)
        context = recyclerView.context
        accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    /**
     * Works on the holder's favoriteIcon property, which resolves to the view with id
     * productImage. An IP-mode item gets the English or French import icon, depending on
     * stringSource, and any other item hides the view. A layout without that view is left
     * untouched.
     */
    private fun bindBadge(holder: ProductViewHolder, product: Item) {
        if (holder.favoriteIcon != null) {
            if (isIpMode(product)) {
                holder.favoriteIcon?.setImageResource(
                    if (LanguageIcons.isEnglish(stringSource)) R.drawable.ic_product_ip_en else R.drawable.ic_product_ip_fr
                )
                holder.favoriteIcon?.visibility = View.VISIBLE
            } else {
                holder.favoriteIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * A null url hides the view and starts no load. A non-null url shows the view and loads it
     * with a crossfade whose length comes from glide_image_crossfade_ms. A null view is ignored.
     */
    private fun loadImage(imageView: ImageView?, url: String?) {
        if (imageView != null) {
            imageView.visibility = if (url != null) View.VISIBLE else View.GONE
            if (url != null) {
                Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(context.resources.getInteger(R.integer.glide_image_crossfade_ms)))
                    .into(imageView)
            }
        }
    }

    /**
     * With images off, both side images are hidden and the method returns early. Otherwise the
     * left image loads product.image, and the origin picks the right-hand icon. For example,
     * ORIGIN_QC gives ic_icn_quebec, while a null origin hides the right image and returns, so
     * only a real drawable id reaches the last two lines.
     */
    private fun bindImages(holder: ProductViewHolder, product: Item) {
        val drawableRes = if (!showProductImages) {
            holder.leftImage?.visibility = View.GONE
            holder.rightImage?.visibility = View.GONE
            return
        } else {
            loadImage(holder.leftImage, product.image)

            // The when covers every QuebecOrigin value plus null, and the elvis run turns the null
            // case into an early return from bindImages.
            when (product.origin) {
                QuebecOrigin.MADE_IN_QC -> R.drawable.ic_icn_made_in_quebec
                QuebecOrigin.ORIGIN_QC -> R.drawable.ic_icn_quebec
                QuebecOrigin.BOTTLED_IN_QC -> R.drawable.bottled_in_quebec
                null -> null
            } ?: run {
                holder.rightImage?.visibility = View.GONE
                return
            }
        }

        holder.rightImage?.visibility = View.VISIBLE
        holder.rightImage?.setImageResource(drawableRes)
    }

    /**
     * True only in compact layout when swiping is off or touch exploration is on. For example,
     * compact with swiping on and exploration off gives false, so no extra wiring is done.
     */
    private fun shouldUseTouchExplorer(): Boolean {
        return compactLayout && (!swipableLayout || accessibilityManager.isTouchExplorationEnabled)
    }

    private fun isIpMode(product: Item): Boolean {
        return product.importMode == ImportMode.IP
    }

    /**
     * The priority is the explicit layoutResId first, then swipeable versus plain, then grid
     * versus row within each. For example, with no override, swipableLayout true and gridLayout
     * false, it gives item_product_summary_swipeable.
     */
    protected open val layoutResource: Int
        get() {
            return if (layoutResId != null) {
                layoutResId!!
            } else if (swipableLayout) {
                if (gridLayout) {
                    R.layout.item_product_summary_swipeable_grid
                } else {
                    R.layout.item_product_summary_swipeable
                }
            } else {
                if (gridLayout) {
                    R.layout.item_product_summary_grid
                } else {
                    R.layout.item_product_summary
                }
            }
        }

    /**
     * Same as updateItems without forcing a full refresh.
     */
    fun submitItems(items: List<Item>) {
        updateItems(items, false)
    }

    /**
     * If either the current list or the new list is empty, the list is swapped and everything is
     * refreshed, skipping both the diff and refreshVisibleItems. Otherwise a diff is computed and
     * either dispatched or, with forceRefresh, discarded in favour of notifyDataSetChanged. In
     * either case refreshVisibleItems follows.
     */
    fun updateItems(items: List<Item>, forceRefresh: Boolean) {
        if (this.items.isNullOrEmpty() || items.isEmpty()) {
            this.items = items.toMutableList()
            notifyDataSetChanged()
            return
        }
        // The diff is calculated while this.items still holds the old list. The list is replaced
        // before dispatchUpdatesTo because DiffUtil expects the adapter to report the new data
        // when the updates are dispatched.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(this.items, items))
        this.items = items.toMutableList()
        if (forceRefresh) {
            notifyDataSetChanged()
        } else {
            diffResult.dispatchUpdatesTo(this)
        }
        refreshVisibleItems()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The adapter position goes through mapPosition before indexing, so the mapped value must lie
     * within items.
     */
    override fun onItemSelected(adapterPosition: Int) {
        if (listener != null) {
            listener?.onProductClick(items[mapPosition(adapterPosition)])
        }
    }

    /**
     * Holders that are not product holders get only the base binding. For product holders, the old
     * cancellable group is cancelled and replaced before anything else, so a favourite lookup
     * started for this holder's previous item is cancelled first.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        if (viewHolder is ProductViewHolder) {
            viewHolder.viewHelper.cancel()
            viewHolder.viewHelper = CompositeCancellable()

            val product = items[mapPosition(position)]
            // This visibility is overridden to GONE further down when showDetails is false.
            viewHolder.priceText.visibility = if (!ProductMappers.isPriceMissing(product.productInfo)) View.VISIBLE else View.GONE
            // The shown price text holds the product's price label, which nothing else hands it.
            viewHolder.priceText.text = product.label
            bindBadge(viewHolder, product)
            bindImages(viewHolder, product)
            viewHolder.productName.initialize(product.name(), product.vintage)
            ProductEventHelper.bindText(viewHolder.brandText, product.brand)
            // Clicks on the points view are disabled whether or not a range is shown.
            viewHolder.inspirePoints.setPoints(if (showBadge) product.offerRange else null)
            viewHolder.inspirePoints.setAllowClick(false)

            // Either the adapter option or the feature flag shows the code line. Its text is the
            // translated template filled in with product.code.
            if (showSaqCode || FeatureFlags.isDisabledFlag()) {
                viewHolder.saqCodeText?.text = stringSource.translate(ResourceKey.PRODUCT_DETAIL_SAQ_CODE, product.code)
                viewHolder.saqCodeText?.visibility = View.VISIBLE
            } else {
                viewHolder.saqCodeText?.visibility = View.GONE
            }

            // Includes bottom margins of 12dp if (compactMargins || showDetails) is true
            val bottomViewMargin = if (compactMargins || showDetails) 12 else 0
            // The dp value is converted for the current screen by DimenUtils. The params are
            // assigned back so the new margin takes effect on the next layout.
            viewHolder.ratingBar?.let {
                val marginLayoutParams = it.layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.bottomMargin = DimenUtils.getDensityPixels(context, bottomViewMargin)
                it.layoutParams = marginLayoutParams
            }

            // Private-import items get the translated ribbon only in detail mode.
            if (showDetails) {
                ProductEventHelper.bindText(viewHolder.detailText, product.shortDescription)
                ProductEventHelper.bindText(viewHolder.descriptionText, product.description)

                if (isIpMode(product)) {
                    viewHolder.ribbonText?.text = stringSource.translate(ResourceKey.FACET_OPTION_TEXT_PRIVATE_IMPORT_LABEL)
                    viewHolder.ribbonText?.visibility = View.VISIBLE
                } else {
                    viewHolder.ribbonText?.visibility = View.GONE
                }
            } else {
                // In non-detail mode every detail view is hidden, including the price text made
                // visible above.
                viewHolder.bottomDivider?.visibility = View.GONE
                viewHolder.priceText.visibility = View.GONE
                viewHolder.detailText.visibility = View.GONE
                viewHolder.descriptionText?.visibility = View.GONE
                viewHolder.ribbonText?.visibility = View.GONE
            }
            bindSwipeLayout(product, viewHolder)

            // The signature changes once a day, so the cached image is reloaded daily
            Glide.with(context)
                .load(product.imageUrl)
                .signature(ObjectKey(DateUtils.truncateToDay(Date()).toString()))
                .transition(DrawableTransitionOptions.withCrossFade(context.resources.getInteger(R.integer.glide_image_crossfade_ms)))
                .into(viewHolder.productImage)

            // The container is emptied first because a recycled holder still holds the previous
            // item's views. A new row is built only for a ProductViewDataImpl whose incentive has
            // a non-empty title; anything else hides the container.
            viewHolder.badgeContainer?.let { container ->
                container.removeAllViews()
                val incentive: Incentive? = (product as? ProductViewDataImpl)?.incentive
                val incentiveText: CharSequence? = incentive?.title

                if (incentive != null && !incentiveText.isNullOrEmpty()) {
                    // The row is horizontal and centred vertically: a 24dp square icon with a 4dp
                    // right margin, followed by the title text.
                    val layout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    val iconView = ImageView(context).apply {
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }

                    val layoutParams = LinearLayout.LayoutParams(
                        DimenUtils.getDensityPixels(context, 24f),
                        DimenUtils.getDensityPixels(context, 24f)
                    ).apply {
                        rightMargin = DimenUtils.getDensityPixels(context, 4f)
                    }

                    // A LOCAL incentive turns its url into a drawable id, and a null or zero id
                    // leaves the icon empty. A REMOTE incentive loads the url into the icon.
                    when (incentive.type()) {
                        IncentiveScope.LOCAL -> {
                            DrawableUtils.getDrawableResId(incentive.url, context)?.let {
                                if (it != 0) iconView.setImageResource(it)
                            }
                        }
                        IncentiveScope.REMOTE -> {
                            ProductEventHelper.loadImageUrl(incentive.url, iconView, context)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // The title also becomes the icon's content description for screen readers.
                    incentive.title?.let { text ->
                        iconView.contentDescription = text
                    }

                    val textView = TextView(context).apply {
                        text = incentiveText
                        setTextAppearance(R.style.default_label_text)
                        setTextColor(context.getColor(R.color.incentive_text))
                    }

                    layout.addView(iconView, layoutParams)
                    layout.addView(textView)
                    container.addView(layout)
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }
            }

            // For example, with compactLayout false and favoriteVisibility and
            // grid_list_span_compact both equal to 2, the badge image is visible. If either
            // condition fails, it is hidden.
            viewHolder.badgeImage?.let { imageView ->
                val showFavoriteIcon =
                    !compactLayout && favoriteVisibility == context.resources.getInteger(R.integer.grid_list_span_compact)
                imageView.visibility = if (showFavoriteIcon) View.VISIBLE else View.GONE
            }

            // An offer label takes one line, so the name gets one. The else branch hides the label
            // and restores two lines for recycled holders.
            if (viewHolder.maxLinesText != null && product is Offer) {
                ProductEventHelper.bindText(viewHolder.maxLinesText, product.title)
                viewHolder.productName.maxLines = 1
            } else {
                ProductEventHelper.bindText(viewHolder.maxLinesText, null)
                viewHolder.productName.maxLines = 2
            }

            // Visibility follows showSection, but data is pushed only for ProductViewDataImpl
            // items. Other item types leave the section's data unchanged.
            viewHolder.availabilitySection?.let {
                it.visibility = if (showSection) View.VISIBLE else View.GONE
                if (product is ProductViewDataImpl) {
                    it.setProductSummaryViewData(product)
                }
            }

            // Items without a code skip the favourite lookup. The observer is registered with the
            // holder's current cancellable group and the adapter as its parent, and its result is
            // delivered through uiThreadDispatchQueue. That group is cancelled on the next bind
            // and on recycle.
            product.code?.let {
                favoriteServiceBridge.validate(it)
                    .observeOn(uiThreadDispatchQueue)
                    .subscribeOn(object : ValidatedObserver<Boolean, ProductAdapter>(viewHolder.viewHelper, this) {
                        override fun onValidated(eventData: Boolean, strongParent: ProductAdapter) {
                            ProductEventHelper.bindFavoriteState(
                                eventData,
                                viewHolder.badgeImage,
                                this@ProductAdapter.stringSource
                            )
                        }
                    })
            }

            // The star bar and the review count are shown or hidden together.
            if (showRatings) {
                viewHolder.ratingBar?.visibility = View.VISIBLE
                viewHolder.reviewCountText?.visibility = View.VISIBLE
            } else {
                viewHolder.ratingBar?.visibility = View.GONE
                viewHolder.reviewCountText?.visibility = View.GONE
            }

            // compactMargins, not showRatings, decides whether the numeric rating text appears.
            if (compactMargins) {
                viewHolder.countText?.visibility = View.VISIBLE
            } else {
                viewHolder.countText?.visibility = View.GONE
            }

            // A missing rating shows zero stars.
            // The item's weight holds the reviews' average rating
            val rating = product.weight ?: 0.0
            viewHolder.ratingBar?.rating = rating.toFloat()

            // Blank or missing labels, and items that are not ProductViewDataImpl, set the text to
            // an empty string, so a recycled row shows nothing stale.
            viewHolder.reviewCountText?.let {
                (product as? ProductViewDataImpl)?.reviewCountLabel.let { reviewCount ->
                    if (!reviewCount.isNullOrBlank()) {
                        it.text = reviewCount
                    } else {
                        it.text = ""
                    }
                }
            }

            // The weight is formatted with one decimal in the default locale; for example, 3.84
            // becomes 3.8, or 3,8 where a comma is the decimal separator. A null weight clears the
            // text.
            viewHolder.countText?.let {
                product.weight?.let { "%.1f".format(it) }.let { ratingCount ->
                    if (ratingCount != null) {
                        it.text = ratingCount
                    } else {
                        it.text = ""
                    }
                }
            }
        }
    }

    /**
     * Inflates the current layoutResource through data binding and hands showFavorite to the
     * binding. The clickable view is wired to handleItemClick, which looks up the position only
     * when a click happens, because the holder is reused for other items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, this.layoutResource, parent, false
        )
        dataBinding.setVariable(3, showFavorite)
        val view = dataBinding.root
        val viewHolder = ProductViewHolder(view)
        viewHolder.clickableView.setOnClickListener { view ->
            handleItemClick(viewHolder, this, view)
        }

        // Only when shouldUseTouchExplorer is true: the container is stretched to the full item
        // height, and the favourite button, if the layout has one, is shown and toggles the swipe
        // menu on tap.
        if (shouldUseTouchExplorer()) {
            // Stretch the container to the full item height in touch exploration mode.
            viewHolder.container.let {
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
            }

            viewHolder.favoriteButtonImage?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener { view ->
                    handleTouchExploreClick(this, viewHolder, view)
                }
            }
        }

        // Applied once at creation, so a later change to viewHeight affects only holders created
        // afterwards.
        viewHeight?.let {
            ViewHelper.setViewHeight(viewHolder.sizeView, it)
        }

        setupClickListeners(viewHolder)
        return viewHolder
    }

    /**
     * Cancels pending favourite lookups and closes the swipe layout, so a reused holder starts
     * closed and receives no late results from its previous item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ProductViewHolder) {
            holder.viewHelper.cancel()
            holder.getCoordinatorLayout()?.close()
        }
    }

    /**
     * Identity here. Subclasses may override it to turn an adapter position into an index into
     * items. Every lookup by position in this class goes through it, so an override must return
     * indices within items.
     */
    protected open fun mapPosition(position: Int): Int {
        return position
    }

    /**
     * Returns null only when the list is empty. With items present, a mapped position outside the
     * list still throws.
     */
    override fun getProduct(adapterPosition: Int): Item? {
        return if (items.isNotEmpty()) {
            items[mapPosition(adapterPosition)]
        } else {
            null
        }
    }

    /**
     * Each view is found on first access and then cached by lazy. The finder used, not the
     * property's name, decides the id; for example, leftImage reads the favoriteIcon id and
     * productImage reads the rightImage id. Finders with nullable return types give null when the
     * inflated layout lacks the id.
     */
    class ProductViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val favoriteIcon by lazy { itemView.findProductImage() }
        val leftImage by lazy { itemView.findFavoriteIcon() }
        val rightImage by lazy { itemView.findLeftImage() }
        val productName: ProductNameTextView by lazy { itemView.findProductNameView() }
        val brandText by lazy { itemView.findDetailText() }
        val saqCodeText by lazy { itemView.findSubtitleText() }
        val detailText: TextView by lazy { itemView.findBrandText() }
        val descriptionText by lazy { itemView.findDescriptionText() }
        val ribbonText by lazy { itemView.findRibbonText() }
        val priceText: TextView by lazy { itemView.findPriceText() }
        val availabilitySection by lazy { itemView.findAvailabilitySection() }
        val productImage: ImageView by lazy { itemView.findRightImage() }
        val badgeImage by lazy { itemView.findBadgeImage() }
        val favoriteButtonImage by lazy { itemView.findFavoriteButton() }
        val badgeContainer by lazy { itemView.findBadgeContainer() }
        private val mainView by lazy { itemView.findMainView() }
        private val swipeLayout by lazy { itemView.findCoordinatorLayout() }
        val clickableView: View by lazy { itemView.findClickableView() }
        val container: View by lazy { itemView.findContainer() }
        val sizeView: View by lazy { itemView.findSizeView() }
        val bottomDivider by lazy { itemView.findBottomDivider() }
        val inspirePoints: InspirePointsViewSmall by lazy { itemView.findInspirePoints() }
        val maxLinesText by lazy { itemView.findMaxLinesText() }
        val ratingBar by lazy { itemView.findRatingBar() }
        val reviewCountText by lazy { itemView.findReviewCountText() }
        val countText by lazy { itemView.findCountText() }

        /**
         * Hands the base class the badge image. getContentView below looks up constraintLayout on
         * every call rather than caching it.
         */
        override fun getImageView(): ImageView? = badgeImage
        public override fun getContentView(): View? = itemView.findViewById(R.id.constraintLayout)
        public override fun getCoordinatorLayout(): HalfLeftCoordinatorLayout? = swipeLayout

        /**
         * Private extension finders, visible only inside this holder. Those without a nullable
         * return type expect their id to be present in the layout.
         */
        companion object {
            private fun View.findBrandText() = findViewById<TextView>(R.id.brand)
            private fun View.findDetailText(): TextView? = findViewById(R.id.detail)
            private fun View.findSubtitleText(): TextView? = findViewById(R.id.subtitle)
            private fun View.findProductNameView() = findViewById<ProductNameTextView>(R.id.name)
            private fun View.findPriceText() = findViewById<TextView>(R.id.priceText)
            private fun View.findBottomDivider(): View? = findViewById(R.id.divider)
            private fun View.findAvailabilitySection(): ProductAvailabilitySection? = findViewById(R.id.availability_section)
            private fun View.findMainView(): View? = findViewById(R.id.mainView)
            private fun View.findSizeView() = findViewById<View>(R.id.sizeView)
            private fun View.findClickableView() = findViewById<View>(R.id.clickableView)
            private fun View.findCoordinatorLayout(): HalfLeftCoordinatorLayout? = findViewById(R.id.coordinatorLayout)
            private fun View.findBadgeContainer(): LinearLayout? = findViewById(R.id.ribbonFooter)
            private fun View.findContainer() = findViewById<View>(R.id.container)
            private fun View.findFavoriteButton(): ImageView? = findViewById(R.id.favoriteButton)
            private fun View.findFavoriteIcon(): ImageView? = findViewById(R.id.favoriteIcon)
            private fun View.findBadgeImage(): ImageView? = findViewById(R.id.badgeImage)
            private fun View.findLeftImage(): ImageView? = findViewById(R.id.leftImage)
            private fun View.findRightImage() = findViewById<ImageView>(R.id.rightImage)
            private fun View.findProductImage(): ImageView? = findViewById(R.id.productImage)
            private fun View.findMaxLinesText(): TextView? = findViewById(R.id.maxLinesText)
            private fun View.findInspirePoints() = findViewById<InspirePointsViewSmall>(R.id.inspirePoints)
            private fun View.findCountText(): TextView? = findViewById(R.id.itemRating)
            private fun View.findRatingBar(): BaseRatingBar? = findViewById(R.id.ratingBar)
            private fun View.findReviewCountText(): TextView? = findViewById(R.id.itemRatingCount)
            private fun View.findRibbonText(): TextView? = findViewById(R.id.ribbon)
            private fun View.findDescriptionText(): TextView? = findViewById(R.id.description)
        }
    }

    /**
     * A self-typed builder: B is the concrete builder, so chained setters keep returning that
     * type, and T is the adapter type that createAdapter produces. Its defaults differ from the
     * adapter's own field defaults: showDetails and showBadge start true here.
     */
    abstract class BaseBuilder<
            T : app.product.list.ProductAdapter,
            out L : app.product.list.ProductAdapter.ProductClickListener?,
            B : app.product.list.ProductAdapter.BaseBuilder<T, L, B>
            >(private val recyclerView: RecyclerView, private val listener: L) {

        private var compactLayout = false
        private var isPromotion = false
        private var showSection = true
        private var swipableLayout = true
        private var showDetails = true
        private var showBadge = true
        private var showSaqCode = false
        private var gridLayout: Boolean
        private var favoriteVisibility: Int
        private var showProductImages = true
        private var viewHeight: Int? = null
        private var layoutResId: Int? = null
        private var showRatings = true
        private var compactMargins = false
        private var showFavorite = true

        /**
         * Both defaults are read from the RecyclerView's context, so they follow its resource
         * configuration. For example, a product_grid_span_count of 2 gives a grid, while 1 gives
         * rows.
         */
        init {
            val resources: Resources = recyclerView.context.resources
            favoriteVisibility = resources.getInteger(R.integer.product_list_span_count)
            gridLayout = resources.getInteger(R.integer.product_grid_span_count) > 1
        }

        /**
         * The unchecked cast holds as long as each subclass passes itself as B, as Builder does.
         */
        @Suppress("UNCHECKED_CAST")
        private fun self(): B {
            return this as B
        }

        fun setShowSection(availability: Boolean): B {
            this.showSection = availability
            return self()
        }

        /** A list of compact rows rather than full tiles. */
        fun setListLayout(listLayout: Boolean): B {
            this.compactLayout = listLayout
            return self()
        }

        fun setShowDetails(showDetails: Boolean): B {
            this.showDetails = showDetails
            return self()
        }

        /**
         * Creates a new adapter on each call and copies every option onto it after construction.
         * Setter calls made after build do not reach adapters already built.
         */
        fun build(): T {
            return createAdapter().apply {
                this.compactLayout = this@BaseBuilder.compactLayout
                this.isPromotion = this@BaseBuilder.isPromotion
                this.showSection = this@BaseBuilder.showSection
                this.swipableLayout = this@BaseBuilder.swipableLayout
                this.showDetails = this@BaseBuilder.showDetails
                this.showSaqCode = this@BaseBuilder.showSaqCode
                this.favoriteVisibility = this@BaseBuilder.favoriteVisibility
                this.gridLayout = this@BaseBuilder.gridLayout
                this.showBadge = this@BaseBuilder.showBadge
                this.viewHeight = this@BaseBuilder.viewHeight
                this.layoutResId = this@BaseBuilder.layoutResId
                this.showRatings = this@BaseBuilder.showRatings
                this.compactMargins = this@BaseBuilder.compactMargins
                this.showFavorite = this@BaseBuilder.showFavorite
                this.showProductImages = this@BaseBuilder.showProductImages
            }
        }

        /**
         * Called once per build. The options are applied only after it returns.
         */
        abstract fun createAdapter(): T

        protected fun getListener() = listener

        protected fun getRecyclerView() = recyclerView

        fun setFavoriteVisibility(favoriteVisibility: Int): B {
            this.favoriteVisibility = favoriteVisibility
            return self()
        }

        fun setGridLayout(gridLayout: Boolean): B {
            this.gridLayout = gridLayout
            return self()
        }

        fun setPromotion(isPromotion: Boolean): B {
            this.isPromotion = isPromotion
            return self()
        }

        fun setShowBadge(showInspireBubble: Boolean): B {
            this.showBadge = showInspireBubble
            return self()
        }

        fun setShowRatings(reviewsVisible: Boolean): B {
            this.showRatings = reviewsVisible
            return self()
        }

        fun setShowSaqCode(showSAQCode: Boolean): B {
            this.showSaqCode = showSAQCode
            return self()
        }

        fun setSwipableLayout(swipableLayout: Boolean): B {
            this.swipableLayout = swipableLayout
            return self()
        }
    }

    /**
     * The concrete builder for the plain adapter: B is Builder itself, so setters chain and build
     * returns a ProductAdapter.
     */
    class Builder(recyclerView: RecyclerView, listener: app.product.list.ProductAdapter.ProductClickListener?) :
        app.product.list.ProductAdapter.BaseBuilder<app.product.list.ProductAdapter, app.product.list.ProductAdapter.ProductClickListener?, app.product.list.ProductAdapter.Builder>(
            recyclerView,
            listener
        ) {
        override fun createAdapter(): app.product.list.ProductAdapter {
            return app.product.list.ProductAdapter(getRecyclerView(), getListener())
        }
    }

    /**
     * onProductSelected receives the tapped item together with the adapter's whole current list.
     * onProductClick, inherited from the base interface, is the callback that onItemSelected uses.
     */
    interface ProductClickListener : BaseProductAdapter.ProductClickListener {
        fun onProductSelected(product: Item, productList: List<ProductViewData>)
    }

    companion object {
        /**
         * The position is read when the click happens. A holder reporting NO_POSITION, or a null
         * listener, turns the click into a no-op. The adapter's own list object is passed on, not
         * a copy.
         */
        private fun handleItemClick(holder: app.product.list.ProductAdapter.ProductViewHolder, adapter: app.product.list.ProductAdapter, view: View?) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION &&
                adapter.listener != null
            ) {
                adapter.listener?.onProductSelected(
                    adapter.items[adapter.mapPosition(position)],
                    adapter.items
                )
            }
        }

        /**
         * Toggles the swipe menu only while no swipe animation is running and the holder still has
         * an adapter position.
         */
        private fun handleTouchExploreClick(adapter: app.product.list.ProductAdapter, holder: app.product.list.ProductAdapter.ProductViewHolder, view: View?) {
            if (!adapter.swipeState().isAnimating() && holder.adapterPosition != RecyclerView.NO_POSITION) {
                adapter.toggleSwipeMenu()
            }
        }
    }
}

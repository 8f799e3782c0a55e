/*
 * Turns the offers page state held in a ScopeContext into rows for a vertical RecyclerView.
 * submitOfferFields reads the personalized and exclusive offer lists, buildItems flattens them
 * into ListItem rows tagged with a view type, and submitItems diffs the old rows against the new
 * ones before replacing the shared items list. onCreateViewHolder inflates one holder kind per
 * type, wires card clicks to the OfferClickListener and gives each carousel row its own nested
 * OfferCarouselAdapter; onBindViewHolder then fills the holders. For the personalized carousel,
 * two buttons jump to the first online and the first in-store offer, a scroll listener restyles
 * those buttons as the carousel moves, and a tooltip stored by setTooltip is shown once, anchored
 * to the in-store button.
 */
package com.norvabex.android.myoffers

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.AbstractTextBinding
import app.ui.binding2.CardItemBinding
import bindings.NapCarouselBaseBinding
import bindings.NapCarouselButtonsBinding
import app.ui.binding2.OffersPromotionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dralanor.coffeeshop.extensions.resBool
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import app.resources4.AppScope
import core.Bools
import app.Colors
import app.Dimens
import app.ui.resources.Drawables
import app.ids2.LayoutIds as Layouts
import app.inspire2.InspireBannerController
import app.di4.ResourceKey
import app.myoffers2.OffersPageProperties
import app.ui.list.BaseProductAdapter
import app.ui.list.HorizontalSpacingDecoration
import app.ui.list.ItemViewHolder
import app.myoffers.ProductLikeViewHolder
import app.myoffers.ProductOfferBinder
import app.scope.ScopeContext
import app.ui2.Preferences
import app.ui3.BalloonHelper
import app.util2.CollectionUtils
import app.model4.Offer
import search.viewdata.ProductViewData

/**
 * Mixes three row shapes in one list: section titles, horizontal carousels that nest their own
 * adapter, and single offer cards. Every row's view type comes from its ListItem.
 */
open class MyOffersAdapter(
    val context: Context,
    val listener: OfferClickListener,
    recyclerView: RecyclerView
) : BaseProductAdapter<RecyclerView.ViewHolder>(recyclerView), InspireBannerController.BannerListener {
    /**
     * View type ids. Each ListItem carries one, getItemViewType returns it unchanged, and both
     * onCreateViewHolder and onBindViewHolder branch on it, so the values must stay distinct.
     */
    companion object {
        private const val SECTION_TITLE = 0
        private const val CAROUSEL = 1
        private const val NEW_ONES = 2
        private const val EXCLUSIVE_OFFER = 3
        private const val NEW_ONES_PERSONALIZED = 4
    }

    /**
     * Assigned by the member injection in init; as a lateinit, any read before that throws.
     */
    lateinit var preferences: Preferences

    /**
     * Backing list for every row. submitItems replaces its contents as a whole, and adapter
     * positions index it directly because toItemIndex returns its argument.
     */
    private val items = ArrayList<ListItem>()
    /**
     * Each nested carousel adapter is added here when its holder is created and is never removed,
     * so cancelAll reaches every one this adapter has made.
     */
    private val carouselAdapters = ArrayList<OfferCarouselAdapter>()
    /**
     * Non-null while a tooltip is waiting for an in-store button to anchor to; showTooltip clears
     * it, so each tooltip is shown at most once.
     */
    private var pendingTooltip: NapTooltipData? = null

    /**
     * Wraps the carousel layout; binding.layout must be a RecyclerView or construction throws on
     * the cast.
     */
    class CarouselViewHolder(
        private val binding: NapCarouselBaseBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        val recyclerView: RecyclerView = binding.layout as RecyclerView
        val napButtons: NapCarouselButtonsBinding = binding.napButtons
        /**
         * Holds the highlight listener attached at the last bind, so a rebind can detach it before
         * adding a new one.
         */
        var napScrollListener: RecyclerView.OnScrollListener? = null
    }

    class SectionHeaderViewHolder(
        val binding: AbstractTextBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * One row of the list. Each constructor fills only the fields its row kind uses and leaves the
     * rest null or 0: a single offer for card rows, a title and colour for section headers, an
     * offer list for carousels.
     */
    class ListItem {
        val type: Int
        val item: Offer?
        val itemList: List<Offer>?
        val sectionName: String?
        val sectionBackgroundColor: Int

        constructor(type: Int, item: Offer?) {
            this.type = type
            this.item = item
            itemList = null
            sectionName = null
            sectionBackgroundColor = 0
        }

        constructor(type: Int, sectionName: String?, sectionBackgroundColor: Int) {
            this.type = type
            this.sectionName = sectionName
            this.sectionBackgroundColor = sectionBackgroundColor
            item = null
            itemList = null
        }

        constructor(type: Int, itemList: List<Offer>?) {
            this.type = type
            item = null
            this.itemList = itemList
            sectionName = null
            sectionBackgroundColor = 0
        }
    }

    /**
     * Callbacks for taps inside the list; onOfferScrolled is also called for a tap on an exclusive
     * offer card, with a null ratio.
     */
    interface OfferClickListener : BaseProductAdapter.ProductClickListener {
        fun onSectionActionClicked(view: View)

        fun onOfferClicked(
            offerViewData: Offer?, view: View, imageTransition: View?,
            textTransition: View?,
        )

        fun onOfferScrolled(offerViewData: Offer?, scrolledNapRatio: Double?)

        fun onOfferDetailClicked(
            offerViewData: Offer?, view: View, imageTransition: View?,
            textTransition: View?,
        )
    }

    private var initialBind = true
    /**
     * True until the first submitItems finishes, so the first submitOfferFields call always
     * submits without consulting shouldUpdate.
     */
    private var firstUpdate = true
    /**
     * Read once in init; buildItems uses it to choose one carousel row or one row per offer for
     * exclusive offers.
     */
    private var isWide: Boolean

    init {
        AppScope.get().injectMembers(this)
        isWide = context.resBool(Bools.wideLayout)
    }

    /**
     * Returns null for rows that hold no single offer, such as section titles and carousels.
     */
    protected open fun getItem(adapterPosition: Int): Offer? {
        val itemIndex = toItemIndex(adapterPosition)
        return items[itemIndex].item
    }

    /**
     * Returns the position unchanged, so adapter positions and indexes into items are the same
     * number.
     */
    protected fun toItemIndex(position: Int): Int {
        return position
    }

    /**
     * Rows come out in a fixed order: the personalized title and one NEW_ONES_PERSONALIZED
     * carousel row, then the exclusive title and its rows. An empty list adds nothing for its
     * section, not even the title. Example: 2 personalized offers and 3 exclusive offers, 1 of
     * them a product, on a narrow layout give 6 rows (title, carousel, title, EXCLUSIVE_OFFER,
     * NEW_ONES, NEW_ONES); on a wide layout they give 4 rows.
     */
    private fun buildItems(offerFieldSet: ScopeContext): List<ListItem> {
        val items: MutableList<ListItem> = ArrayList()
        val hasNapOffers: Boolean =
            offerFieldSet.getValue(OffersPageProperties.newPersonalizedOffers).offersViewData
                .isNotEmpty()
        if (hasNapOffers) {
            items.add(
                ListItem(
                    SECTION_TITLE,
                    stringSource.resolve(ResourceKey.MY_OFFERS_NAP_SECTION_TITLE),
                    context.resColor(Colors.sectionBackground)
                )
            )
            items.add(
                ListItem(
                    NEW_ONES_PERSONALIZED,
                    offerFieldSet.getValue(OffersPageProperties.newPersonalizedOffers).offersViewData
                )
            )
        }
        val hasExclusiveOffers: Boolean =
            offerFieldSet.getValue(OffersPageProperties.exclusiveOffers).offersViewData
                .isNotEmpty()
        if (hasExclusiveOffers) {
            items.add(
                ListItem(
                    SECTION_TITLE,
                    stringSource.resolve(ResourceKey.MY_OFFERS_EXCLUSIVE_OFFERS_SECTION_TITLE),
                    context.resColor(Colors.sectionBackground)
                )
            )

            if (isWide) {
                items.add(
                    ListItem(
                        CAROUSEL,
                        offerFieldSet.getValue(OffersPageProperties.exclusiveOffers).offersViewData
                    )
                )
            } else {
                for (offer: Offer in offerFieldSet.getValue(
                    OffersPageProperties.exclusiveOffers
                )
                    .offersViewData) {
                    // Exclusive Offers
                    items.add(
                        ListItem(
                            if (offer.type == Offer.OfferType.PRODUCT) EXCLUSIVE_OFFER else NEW_ONES,
                            offer
                        )
                    )
                }
            }
        }
        return items
    }

    override fun getItemCount(): Int {
        return if (CollectionUtils.isEmptyList(items)) 0 else items.size
    }

    /**
     * When fixedCardWidth is true, returns 300 dp converted by DimenUtils; otherwise it returns
     * -1, the same value as ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private fun getCardWidth(): Int {
        return if (context.resources.getBoolean(Bools.fixedCardWidth)) {
            DimenUtils.getDensityPixels(
                context,
                300f
            )
        } else -1
    }

    /**
     * Reads items by position directly, which matches the other lookups only because toItemIndex
     * returns its argument.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The row at position must hold an offer that is a ProductViewData; for any other value, null
     * included, the cast throws.
     */
    override fun getProduct(position: Int): ProductViewData {
        return getItem(position) as ProductViewData
    }

    override fun onDismissClicked() {

    }

    override fun onItemSelected(position: Int) {
        val offer = getItem(position)
        // Taps on rows without an offer, such as headers and carousels, send nothing.
        if (offer != null) {
            listener.onProductSelected(offer)
        }
    }

    /**
     * The casts in each branch depend on onCreateViewHolder having built the holder for the same
     * view type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            SECTION_TITLE -> {
                val listItem = items[toItemIndex(position)]
                val sectionViewHolder = viewHolder as SectionHeaderViewHolder
                sectionViewHolder.binding.textView.text = listItem.sectionName
                sectionViewHolder.itemView.setBackgroundColor(listItem.sectionBackgroundColor)
            }

            NEW_ONES_PERSONALIZED, CAROUSEL -> {
                val offers: List<Offer>? = items[toItemIndex(position)].itemList
                // A carousel row whose itemList is null binds nothing and leaves the holder as it
                // was.
                offers?.let {
                    val carouselViewHolder = viewHolder as CarouselViewHolder
                    val carouselAdapter =
                        carouselViewHolder.recyclerView.adapter as? OfferCarouselAdapter

                    // Leaves the row untouched if the holder's nested adapter is missing or of
                    // another class.
                    if (carouselAdapter == null) {
                        return
                    }

                    // Update items
                    if (!carouselAdapter.getItems().isEmpty() && carouselAdapter.getItems().size == it.size) {
                        carouselAdapter.updateItems(it)
                    } else {
                        carouselAdapter.setItems(it)
                    }

                    // Setup buttons and behavior
                    if (itemViewType == NEW_ONES_PERSONALIZED) {
                        // The indexes are looked up in the nested adapter after its items were
                        // replaced above, so they match what the carousel now shows.
                        val onlineIndex = findNapPosition(
                            Offer.OfferChannel.ONLINE, carouselAdapter
                        )
                        val inStoreIndex = findNapPosition(
                            Offer.OfferChannel.IN_STORE, carouselAdapter
                        )
                        updateNapButtonVisibility(carouselViewHolder, onlineIndex, inStoreIndex)
                        bindNapButtons(
                            carouselViewHolder, onlineIndex, inStoreIndex
                        )
                        // Holders are recycled and bound again; without this removal, each bind
                        // would stack one more highlight listener on the same carousel.
                        carouselViewHolder.napScrollListener?.let { old ->
                            carouselViewHolder.recyclerView.removeOnScrollListener(old)
                        }
                        carouselViewHolder.napScrollListener = null
                        // The highlight only switches between two buttons, so the listener is
                        // attached only when both channels have an offer.
                        if (onlineIndex != RecyclerView.NO_POSITION && inStoreIndex != RecyclerView.NO_POSITION) {
                            val scrollListener = createScrollListener(
                                context,
                                carouselViewHolder,
                                onlineIndex,
                                inStoreIndex
                            )
                            carouselViewHolder.recyclerView.addOnScrollListener(scrollListener)
                            carouselViewHolder.napScrollListener = scrollListener
                            // A zero-distance call styles the buttons at once for the current
                            // scroll position instead of waiting for the first user scroll.
                            scrollListener.onScrolled(carouselViewHolder.recyclerView, 0, 0)
                        }

                        // The tooltip needs a visible in-store button to anchor to; with no
                        // in-store offer it stays pending for a later bind.
                        if (inStoreIndex != RecyclerView.NO_POSITION && pendingTooltip != null) {
                            val secondButton: Button =
                                carouselViewHolder.napButtons.inStoreNapButton
                            showTooltipWhenLaidOut(secondButton)
                        }
                    }
                }
            }

            NEW_ONES -> {
                val item = items[toItemIndex(position)]
                val offerViewData: Offer? = item.item
                OfferViewHolder.bind(
                    viewHolder as OfferViewHolder,
                    offerViewData,
                    stringSource,
                    context
                )
            }

            // Fills the promotion fields first, then the base adapter's product binding; a null
            // offer leaves the holder unbound.
            EXCLUSIVE_OFFER -> {
                val item: Offer? = items[toItemIndex(position)].item
                item?.let {
                    ProductOfferBinder.bindProductOffer(
                        (viewHolder as ProductLikeViewHolder).binding,
                        it,
                        context,
                        stringSource
                    )

                    bindProductData(it, viewHolder as ItemViewHolder)
                }

            }

            else -> throw IllegalStateException("Unknown type $itemViewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {

            SECTION_TITLE ->
                SectionHeaderViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layouts.sectionHeader,
                        parent,
                        false
                    )
                )

            CAROUSEL, NEW_ONES_PERSONALIZED -> {
                val holder = CarouselViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        Layouts.napCarousel,
                        parent,
                        false
                    )
                )

                // Added once per holder when it is created, not per bind, so the spacing is not
                // applied again each time the holder is reused.
                holder.recyclerView.addItemDecoration(
                    HorizontalSpacingDecoration(
                        context,
                        Dimens.carouselItemSpacing
                    )
                )

                // The final flag tells the nested adapter whether it serves the personalized
                // carousel.
                val offersAdapter: OfferCarouselAdapter = OfferCarouselAdapter(
                    context,
                    listener,
                    holder.recyclerView,
                    viewType == NEW_ONES_PERSONALIZED
                )

                initialBind = false

                holder.recyclerView.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )

                holder.recyclerView.adapter = offersAdapter

                // Registered so cancelAll can forward to this nested adapter.
                carouselAdapters.add(offersAdapter)

                holder
            }

            NEW_ONES -> {
                val binding: CardItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    Layouts.offerCard,
                    parent,
                    false
                )

                val card: View = binding.root
                ViewHelper.setViewWidth(card, getCardWidth())
                val viewHolder = OfferViewHolder(card)
                // adapterPosition is NO_POSITION while the holder is detached from the data, for
                // example during removal; skipping then keeps getItem from indexing items with -1.
                card.setOnClickListener { v ->
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onOfferClicked(
                            getItem(viewHolder.adapterPosition),
                            v,
                            viewHolder.imageTransitionView,
                            viewHolder.textTransitionView
                        )
                    }
                }
                // Detail taps pass the whole card as the view and no shared-transition views.
                binding.detailsButton.setOnClickListener {
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onOfferDetailClicked(
                            getItem(viewHolder.adapterPosition),
                            viewHolder.itemView,
                            null,
                            null
                        )
                    }
                }
                viewHolder
            }

            EXCLUSIVE_OFFER -> {
                val binding: OffersPromotionBinding = OffersPromotionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ViewHelper.setViewWidth(binding.root, getCardWidth())
                val viewHolder = ProductLikeViewHolder(binding)
                // A tap on the card body reports onOfferScrolled with a null ratio, not
                // onOfferClicked.
                binding.root.setOnClickListener {
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        val offer: Offer? = getItem(viewHolder.adapterPosition)
                        listener.onOfferScrolled(offer, null)
                    }
                }
                binding.detailsButton.setOnClickListener {
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onOfferDetailClicked(
                            getItem(viewHolder.adapterPosition),
                            viewHolder.itemView,
                            null,
                            null
                        )
                    }
                }
                setClickListeners(viewHolder)

                viewHolder
            }

            else -> throw IllegalStateException("Unknown type $viewType")
        }
    }

    /**
     * NapHighlightScrollListener takes the in-store index before the online index, so the
     * arguments are reordered here to match.
     */
    private fun createScrollListener(
        context: Context,
        carouselViewHolder: CarouselViewHolder, firstOnlineNapIndex: Int,
        firstInStoreNapIndex: Int,
    ): RecyclerView.OnScrollListener {
        return NapHighlightScrollListener(
            context, firstInStoreNapIndex, firstOnlineNapIndex, carouselViewHolder
        )
    }

    /**
     * Keeps the online and in-store buttons styled to match the part of the carousel in view, and
     * restyles them only when the computed state changes.
     */
    private class NapHighlightScrollListener(
        private val context: Context,
        private val firstInStoreNapIndex: Int,
        private val firstOnlineNapIndex: Int,
        private val carouselViewHolder: CarouselViewHolder,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Null until the first state is computed; comparing against it keeps the button animations
         * from restarting on every scroll frame.
         */
        private var currentState: NapHighlight? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // NO_POSITION when no item is completely visible, for example while a wide item
            // straddles both edges.
            val currentPosition = (recyclerView.layoutManager as LinearLayoutManager)
                .findFirstCompletelyVisibleItemPosition()

            val targetState = getHighlightState(currentPosition, firstInStoreNapIndex)
            if (currentState != targetState &&
                firstOnlineNapIndex != RecyclerView.NO_POSITION
                && firstInStoreNapIndex != RecyclerView.NO_POSITION
            ) {
                currentState = targetState
                updateButtonStyles(carouselViewHolder, targetState)
            }
        }

        /**
         * Example: with the first in-store offer at index 3, a first fully visible item at 0 to 2
         * gives ONLINE_HIGHLIGHTED and 3 or more gives IN_STORE_HIGHLIGHTED. With no fully visible
         * item, the current state is kept, which is still null before the first computed state.
         */
        private fun getHighlightState(
            currentPosition: Int,
            inStoreIndex: Int,
        ): NapHighlight? {
            // Default to previous if no visible item
            if (currentPosition == RecyclerView.NO_POSITION) {
                return currentState
            }

            return if (currentPosition >= inStoreIndex && inStoreIndex != RecyclerView.NO_POSITION) {
                NapHighlight.IN_STORE_HIGHLIGHTED
            } else {
                NapHighlight.ONLINE_HIGHLIGHTED
            }
        }

        /**
         * In-store state: both buttons take the plain text colour, online gets the plain
         * background and in-store the selected one. Any other state highlights the online button's
         * text and background and sets in-store to plain.
         */
        private fun updateButtonStyles(
            carouselViewHolder: CarouselViewHolder,
            targetState: NapHighlight?,
        ) {
            if (targetState == NapHighlight.IN_STORE_HIGHLIGHTED) {
                applyButtonStyle(
                    carouselViewHolder.napButtons.onlineNapButton,
                    Colors.napButtonText,
                    plainDrawable
                )
                applyButtonStyle(
                    carouselViewHolder.napButtons.inStoreNapButton,
                    Colors.napButtonText,
                    selectedDrawable
                )
            } else {
                applyButtonStyle(
                    carouselViewHolder.napButtons.onlineNapButton,
                    Colors.napButtonHighlightedText,
                    highlightedDrawable
                )
                applyButtonStyle(
                    carouselViewHolder.napButtons.inStoreNapButton,
                    Colors.napButtonText,
                    plainDrawable
                )
            }
        }

        /**
         * ObjectAnimator drives the button's textColor property through ArgbEvaluator, blending
         * each colour channel over 200 ms, and is skipped when the colour already matches. The
         * background goes through Glide with a 200 ms cross-fade into a target that assigns it; a
         * null drawable leaves the background unchanged.
         */
        private fun applyButtonStyle(
            button: Button,
            @ColorRes textColorRes: Int,
            targetBackground: Drawable?,
        ) {
            val targetTextColor = context.resources.getColor(
                textColorRes, null
            )
            if (button.currentTextColor != targetTextColor) {
                ObjectAnimator.ofObject(
                    button,
                    "textColor",
                    ArgbEvaluator(),
                    button.currentTextColor,
                    targetTextColor
                )
                    .setDuration(200)
                    .start()
            }

            if (targetBackground != null) {
                Glide.with(button.context)
                    .load(targetBackground)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(
                        ButtonBackgroundTarget(
                            button
                        )
                    )
            }
        }

        /**
         * Glide target that only assigns the loaded drawable as the button background; clearing
         * the load leaves that background in place.
         */
        private class ButtonBackgroundTarget(private val button: Button) :

            CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }

            public override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                button.background = resource
            }
        }

        companion object {
            private fun createSelectedDrawable(context: Context): Drawable? {
                return ResourcesCompat.getDrawable(
                    context.resources,
                    Drawables.napButtonSelected,
                    null
                )
            }

            private fun createPlainDrawable(context: Context): Drawable? {
                return ResourcesCompat.getDrawable(
                    context.resources,
                    Drawables.napButtonPlain,
                    null
                )
            }

            private fun createHighlightedDrawable(context: Context): Drawable? {
                return ResourcesCompat.getDrawable(
                    context.resources,
                    Drawables.napButtonHighlighted,
                    null
                )
            }
        }

        /**
         * Each drawable is resolved on first use and reused for the life of this listener; every
         * listener instance resolves its own.
         */
        private val plainDrawable: Drawable? by lazy {
            createPlainDrawable(context)
        }

        private val highlightedDrawable: Drawable? by lazy {
            createHighlightedDrawable(context)
        }

        private val selectedDrawable: Drawable? by lazy {
            createSelectedDrawable(context)
        }

        private enum class NapHighlight {
            ONLINE_HIGHLIGHTED, IN_STORE_HIGHLIGHTED
        }
    }

    /**
     * Linear scan for the first offer on the channel; returns NO_POSITION (-1) when none matches.
     * Example: channels ONLINE, ONLINE, IN_STORE, IN_STORE give 0 for online and 2 for in-store.
     */
    private fun findNapPosition(
        channel: Offer.OfferChannel,
        adapter: OfferCarouselAdapter,
    ): Int {
        for (i in 0 until adapter.getItems().size) {
            if (adapter.getItems()[i].channel == channel) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * The button bar is shown on every personalized bind, and each button is GONE when its channel
     * has no offer, so only buttons with a real index can be tapped.
     */
    private fun updateNapButtonVisibility(
        carouselViewHolder: CarouselViewHolder,
        onlineIndex: Int, inStoreIndex: Int,
    ) {
        val napButtonsLayout: View = carouselViewHolder.napButtons.root
        napButtonsLayout.visibility = View.VISIBLE
        val onlineVisible = onlineIndex != RecyclerView.NO_POSITION
        val inStoreVisible = inStoreIndex != RecyclerView.NO_POSITION
        carouselViewHolder.napButtons.onlineNapButton.visibility =
            if (onlineVisible) View.VISIBLE else View.GONE
        carouselViewHolder.napButtons.inStoreNapButton.visibility =
            if (inStoreVisible) View.VISIBLE else View.GONE
    }

    /**
     * Replacing the click listeners on each bind makes them use the indexes found for the current
     * items rather than those of an earlier bind.
     */
    private fun bindNapButtons(
        viewHolder: CarouselViewHolder,
        onlineIndex: Int, inStoreIndex: Int,
    ) {
        val binding = viewHolder.napButtons
        binding.onlineNapButton.setOnClickListener { v -> scrollToOnlineIndex(viewHolder, onlineIndex, v) }
        binding.inStoreNapButton.setOnClickListener { v -> scrollToInStoreIndex(viewHolder, inStoreIndex, v) }
    }

    /**
     * The in-store jump goes through scrollToIndex, which aligns the item to the left padding; the
     * online jump only smooth-scrolls the position into view.
     */
    private fun scrollToInStoreIndex(
        viewHolder: CarouselViewHolder,
        inStoreIndex: Int, v: View,
    ) {
        scrollToIndex(viewHolder, inStoreIndex)
    }

    private fun scrollToOnlineIndex(
        viewHolder: CarouselViewHolder,
        onlineIndex: Int, v: View,
    ) {
        viewHolder.recyclerView.smoothScrollToPosition(onlineIndex)
    }

    /**
     * An item already laid out is aligned with a single smoothScrollBy. Example: left 520 px and
     * left padding 16 px scroll by 504 px, which puts the item's left edge on the padding.
     * Otherwise the carousel scrolls toward the item and a listener aligns it once its view
     * exists.
     */
    private fun scrollToIndex(viewHolder: CarouselViewHolder, targetIndex: Int) {
        val recyclerView: RecyclerView = viewHolder.recyclerView
        val layoutManager: LinearLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        val targetView = layoutManager.findViewByPosition(targetIndex)

        if (targetView != null) {
            // Item is already visible, scroll directly
            val offset = targetView.left - recyclerView.paddingLeft
            recyclerView.smoothScrollBy(offset, 0)
        } else {
            recyclerView.smoothScrollToPosition(targetIndex)

            // Wait for layout, then scroll
            val scrollListener = ScrollToPositionListener(layoutManager, targetIndex)
            recyclerView.addOnScrollListener(scrollListener)

            // Stop waiting after 3 seconds
            recyclerView.postDelayed({
                removeScrollListener(
                    viewHolder,
                    scrollListener
                )
            }, 3000)
        }
    }

    /**
     * Aligns the target item's left edge with the carousel's left padding once the item has a
     * view, then detaches itself so the follow-up smoothScrollBy does not trigger another
     * alignment.
     */
    class ScrollToPositionListener(
        private val layoutManager: LinearLayoutManager,
        private val targetIndex: Int,
    ) : RecyclerView.OnScrollListener() {
        public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val targetView = layoutManager.findViewByPosition(targetIndex)
            if (targetView != null) {
                val offset = targetView.left - recyclerView.paddingLeft
                recyclerView.smoothScrollBy(offset, 0)
                recyclerView.removeOnScrollListener(this)
            }
        }
    }

    /**
     * Removing a listener that already detached itself does nothing.
     */
    private fun removeScrollListener(
        viewHolder: CarouselViewHolder,
        listener: ScrollToPositionListener,
    ) {
        viewHolder.recyclerView.removeOnScrollListener(listener)
    }

    /**
     * Also cancels work in every nested carousel adapter this adapter has created.
     */
    override fun cancelAll() {
        super.cancelAll()
        for (adapter: OfferCarouselAdapter in carouselAdapters) {
            adapter.cancelAll()
        }
    }

    /**
     * The rows are built before the decision, but they are submitted only on the first call or
     * when shouldUpdate allows it; otherwise the current list stays on screen.
     */
    fun submitOfferFields(offerFieldSet: ScopeContext) {
        val nap: List<Offer> = (offerFieldSet.getValue(
            OffersPageProperties.newPersonalizedOffers
        )).offersViewData
        val exclusive: List<Offer> = (offerFieldSet.getValue(
            OffersPageProperties.exclusiveOffers
        )).offersViewData
        val newItems: List<ListItem> = buildItems(offerFieldSet)

        if (firstUpdate || shouldUpdate(nap, exclusive)) {
            submitItems(newItems)
        }
    }

    private fun submitItems(
        newItems: List<ListItem>,
    ) {
        // The old rows are copied before items is cleared, because the diff is computed against
        // them.
        val oldItems = ArrayList(items)
        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(
                OfferDiffCallback(
                    oldItems,
                    newItems
                )
            )
        items.clear()
        items.addAll(newItems)
        // Dispatching after items holds the new rows means the change callbacks see the new data
        // when the RecyclerView asks for it.
        diffResult.dispatchUpdatesTo(this)

        if (firstUpdate) {
            firstUpdate = false
        }
    }

    /**
     * True when any row comes from the exclusive section: CAROUSEL, EXCLUSIVE_OFFER, and NEW_ONES,
     * which buildItems uses only for exclusive offers that are not products.
     */
    private fun hasExclusiveOfferItems(): Boolean {
        val currentItems: List<ListItem?> = items
        if (currentItems == null || currentItems.isEmpty()) return false

        for (item: MyOffersAdapter.ListItem in items) {
            when (item.type) {
                EXCLUSIVE_OFFER, NEW_ONES, CAROUSEL -> {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Both lists empty: keep the current list. Only personalized empty, or exclusive non-empty:
     * update. Personalized only: update only if no exclusive rows are shown. Example: exclusive
     * rows on screen and new data with personalized offers only returns false, so those exclusive
     * rows stay.
     */
    private fun shouldUpdate(nap: List<Offer>, exclusive: List<Offer>): Boolean {
        if (nap.isEmpty() && exclusive.isEmpty()) {
            return false
        }
        if (nap.isEmpty()) {
            return true
        }
        if (!exclusive.isEmpty()) {
            return true
        }
        return !hasExclusiveOfferItems()
    }

    /**
     * Stored until the personalized carousel is next bound with an in-store offer; a second call
     * before then replaces the first.
     */
    fun setTooltip(title: String, message: String, dismissDuration: Long) {
        pendingTooltip = NapTooltipData(title, message, dismissDuration)
    }

    /**
     * Posting defers the display until after the pending layout pass, so the anchor button has its
     * final size and position.
     */
    private fun showTooltipWhenLaidOut(buttonToAnchor: Button) {
        val tooltip: NapTooltipData? = pendingTooltip
        if (tooltip != null) {
            // wait for layout
            buttonToAnchor.post { showTooltip(tooltip, buttonToAnchor) }
        }
    }

    /**
     * The overlay uses a rounded rectangle with the tooltip corner radius and the stored
     * auto-dismiss duration; clearing pendingTooltip afterwards keeps later binds from showing it
     * again.
     */
    private fun showTooltip(tooltip: NapTooltipData, buttonToAnchor: Button) {
        val cornerRadius: Float =
            context.resources.getDimension(Dimens.tooltipCornerRadius)
        val balloon: Balloon =
            BalloonHelper.create(
                tooltip.title,
                tooltip.message,
                context
            ) {
                setOverlayShape(BalloonOverlayRoundRect(cornerRadius, cornerRadius))
                setAutoDismissDuration(tooltip.dismissDuration)
            }
        balloon.showAlignBottom(buttonToAnchor)
        pendingTooltip = null
    }

    private data class NapTooltipData(
        val title: String,
        val message: String,
        val dismissDuration: Long,
    )
}

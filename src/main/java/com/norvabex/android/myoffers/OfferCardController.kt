/*
 * Fills a ToolbarContentBinding with a single offer shown as a standalone card. The constructor
 * first injects its dependencies and then picks exactly one of three layouts from the offer's
 * nature and kind: nap card, product card or promotion footer. The nap and product layouts share
 * bindLikeIcon, which sets the title texts, the details click and a favorite-state subscription.
 * That subscription is registered in the CompositeCancellable the caller supplies. The caller then
 * uses showTextIfPresent and cancelAnimation to fade the caption in and out, and cancelAnimation
 * also cancels everything in the shared container.
 */
package com.norvabex.android.myoffers

import app.ui2.Account
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.resources4.AppScope
import app.ui.binding2.ToolbarContentBinding
import validation2.StringValidator
import app.imagemapping.ProductEventHelper
import i18n.Translator
import javax.inject.Inject
import app.model4.Offer
import app.myoffers.NapOfferBinder
import app.myoffers.ProductOfferBinder
import reactive3.CompositeCancellable
import app.di4.ResourceKey
import app.task.MainThreadScheduler
import app.util2.StringUtils

class OfferCardController(
    private val binding: ToolbarContentBinding,
    private val context: Context,
    offerViewData: Offer,
    private val listener: OfferActionListener,
    private val subscriptionManager: CompositeCancellable
) {

    @Inject
    lateinit var sessionHelper: Account

    @Inject
    lateinit var stringSource: Translator

    @Inject
    lateinit var favoriteServiceBridge: StringValidator

    @Inject
    lateinit var uiThreadDispatchQueue: MainThreadScheduler

    init {
        // Must come first, because the show methods below read lateinit fields, which throw if
        // read before injection.
        AppScope.get().injectMembers(this)

        // A PRODUCT offer of kind NAP gets the nap card, any other PRODUCT gets the product card,
        // and every other nature gets the promotion layout.
        if (offerViewData.nature == Offer.OfferNature.PRODUCT) {
            if (offerViewData.kind == Offer.OfferKind.NAP) {
                showNapLayout(offerViewData)
            } else {
                showProductLayout(offerViewData)
            }
        } else {
            showPromotionLayout(offerViewData)
        }
    }

    /**
     * Also sets titleText from subtitle and subtitleText from code, so these are bound only in the
     * nap and product layouts. With no icon, neither the subscription nor the icon click is set
     * up; with no offer id, only the subscription is skipped.
     */
    private fun bindLikeIcon(offerViewData: Offer, likeIcon: ImageView?) {
        ProductEventHelper.bindText(binding.titleText, offerViewData.subtitle)
        ProductEventHelper.bindText(binding.subtitleText, offerViewData.code)
        binding.leftPanel.setOnClickListener { view ->
            onDetailsClicked()
        }
        likeIcon?.let {
            // The result is observed on the main-thread scheduler before the icon is touched. The
            // callback receives the controller back as an argument and reads stringSource through
            // it.
            offerViewData.id?.let { code ->
                favoriteServiceBridge.validate(code)
                    .observeOn(uiThreadDispatchQueue)
                    .subscribeWithParent(subscriptionManager, this) { isFavorite, _, controller ->
                        ProductEventHelper.bindFavoriteState(isFavorite, likeIcon, controller.stringSource)
                    }
            }
            likeIcon.setOnClickListener { view ->
                onLikeIconClicked()
            }
        }
    }

    private fun onLikeIconClicked() {
        listener.onFavoriteClicked()
    }

    private fun onDetailsClicked() {
        listener.onDetailsClicked()
    }

    private fun showNapLayout(offerViewData: Offer) {
        binding.footerSection.root.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE

        binding.headerSection.card.visibility = View.VISIBLE
        binding.bodySection.productCard.visibility = View.GONE
        // Takes the product card out of leftPanel's view hierarchy entirely, going beyond hiding
        // it.
        binding.leftPanel.removeView(binding.bodySection.productCard)
        NapOfferBinder.bindNapOffer(binding.headerSection, offerViewData, context, stringSource)

        bindLikeIcon(offerViewData, binding.headerSection.iconFourth)
        // Applies equal 16dp margins on both sides of the header card.
        val horizontalMargin = DimenUtils.getDensityPixels(context, 16)
        ViewHelper.setViewHorizontalMargins(binding.headerSection.card, horizontalMargin, horizontalMargin)
    }

    private fun showProductLayout(offerViewData: Offer) {
        binding.footerSection.root.visibility = View.GONE
        binding.leftPanel.visibility = View.VISIBLE

        binding.headerSection.card.visibility = View.GONE
        binding.bodySection.productCard.visibility = View.VISIBLE
        ProductOfferBinder.bindProductOffer(
            binding.bodySection,
            offerViewData,
            context,
            stringSource
        )
        // INVISIBLE keeps the space this image takes in the layout while hiding it.
        binding.bodySection.productSummaryImage11.visibility = View.INVISIBLE
        bindLikeIcon(offerViewData, binding.bodySection.productSummaryImage7)
    }

    private fun showPromotionLayout(offerViewData: Offer) {
        binding.footerSection.root.visibility = View.VISIBLE
        binding.leftPanel.visibility = View.GONE

        // Wraps the footer root in the list's holder class, so the promotion is bound by the same
        // code as its list card.
        val offerViewHolder = OfferViewHolder(binding.footerSection.root)
        OfferViewHolder.bind(
            offerViewHolder,
            offerViewData,
            stringSource,
            context
        )
        offerViewHolder.actionText.visibility = View.GONE
        // Names the detail text for shared-element transitions.
        offerViewHolder.detailText.transitionName = "transition_text"

        binding.captionText.text = offerViewData.code
        // Keeps the caption hidden while its text is set, so showTextIfPresent can fade it in
        // later; an empty code also hides the whole card container.
        binding.captionText.visibility = View.INVISIBLE
        if (offerViewData.code.isNullOrEmpty()) {
            binding.cardContainer.visibility = View.GONE
        }
        // Replaces the detail text that OfferViewHolder.bind already set from the same linkUrl,
        // this time through ProductEventHelper.
        ProductEventHelper.bindText(
            offerViewHolder.detailText,
            offerViewData.linkUrl
        )

        binding.toolbar.title = stringSource.translate(ResourceKey.MY_OFFERS_OFFER_CONDITIONS)
    }

    fun cancelAnimation() {
        // Cancels every subscription in the container passed in, including any the caller added,
        // then fades the caption out.
        subscriptionManager.cancel()
        ViewHelper.setVisibilityAnimated(binding.captionText, false)
    }

    fun showTextIfPresent() {
        // Only the promotion layout sets captionText in this class, and the fade-in runs only when
        // that text is non-empty.
        if (StringUtils.isNotEmpty(binding.captionText.text.toString())) {
            ViewHelper.setVisibilityAnimated(binding.captionText, true)
        }
    }

    /**
     * The caller implements this to react to the details panel and the like icon.
     */
    interface OfferActionListener {
        fun onDetailsClicked()
        fun onFavoriteClicked()
    }
}

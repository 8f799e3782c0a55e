/*
 * Renders a home offer card from view data, switching between a no-data state and a populated
 * state. In the populated state the label and description are filled at once. The image, points
 * and label colours are applied only after the next global layout, because the image URL is built
 * from the image view's measured size. Each call to render ends by hiding the loading indicator.
 * setStandaloneMode toggles the label and description apart from render.
 */
package com.norvabex.android.home.phone

import viewdata.HomeOffersViewData
import viewdata.OfferStatus
import image.CornerUtils
import app.resources4.ColorIds
import app.resources4.IntegerIds
import app.ids2.LayoutIds
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.dralanor.coffeeshop.util.view.ViewHelper
import databinding.HomeOfferBinding
import style.OfferColors

/**
 * JvmOverloads generates the constructor overloads needed both by XML inflation and by code that
 * passes only a context.
 */
class HomeOfferView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame, and
     * every method reaches them through this binding.
     */
    private val binding: HomeOfferBinding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.view_home_offer, this, true)

    fun setLoadingVisible(show: Boolean) {
        ViewHelper.setVisibilityAnimated(binding.loadingIndicator, show)
    }

    /**
     * Only toggles the label and description; a later render in the data case sets the label back
     * to visible whatever this flag was.
     */
    fun setStandaloneMode(standalone: Boolean) {
        binding.offerLabel.visibility = if (standalone) View.VISIBLE else View.GONE
        binding.offerDescription.visibility = if (standalone) View.VISIBLE else View.GONE
    }

    fun render(homeOffersViewData: HomeOffersViewData) {
        // In the no-data case the label is hidden and given the no-data background, while its
        // text, the description and the image keep whatever an earlier render left.
        if (homeOffersViewData.status() == OfferStatus.NO_DATA_AVAILABLE) {
            ViewHelper.setVisibilityAnimated(binding.noData.container, true)
            binding.offerLabel.visibility = View.GONE
            binding.offerLabel.setBackgroundColor(context.resources.getColor(ColorIds.offer_label_no_data_background))
        } else {
            // Any running animation on the no-data container is cancelled before the container is
            // hidden, so the GONE set below is its final state.
            binding.noData.container.animate().cancel()
            binding.offerLabel.visibility = View.VISIBLE
            binding.noData.container.visibility = View.GONE
            binding.offerLabel.text = homeOffersViewData.label()
            binding.offerDescription.text = homeOffersViewData.description()
            binding.offerLabel.setBackgroundColor(context.resources.getColor(ColorIds.offer_label_background))
            binding.pointsView.visibility = View.VISIBLE

            // The image is requested at the view's measured size, so it is loaded once layout is done
            ViewHelper.onGlobalLayout(binding.offerImage) {
                val context = context
                // The callback runs later, so the context is checked again here: Glide is started
                // only for an Activity that is not destroyed, and for any other context nothing in
                // this block runs.
                if (context is Activity && !context.isDestroyed) {
                    // The main offer wins over the fallback. Only the main offer recolours the
                    // label from OfferColors, so a fallback keeps the default offer background set
                    // above. If both offers are null, the image and points stay unchanged.
                    if (homeOffersViewData.offer() != null) {
                        Glide.with(context)
                            .load(homeOffersViewData.offer().imageUrl(binding.offerImage.measuredWidth, binding.offerImage.measuredHeight))
                            .J0(CornerUtils.roundedCorners(context.resources.getInteger(IntegerIds.home_offer_image_corner_radius)))
                            .into(binding.offerImage)
                        binding.pointsView.setPoints(homeOffersViewData.offer().points())
                        binding.offerLabel.setTextColor(OfferColors.textColor(context, homeOffersViewData.offer()))
                        binding.offerLabel.setBackgroundColor(OfferColors.backgroundColor(context, homeOffersViewData.offer()))
                    } else if (homeOffersViewData.fallbackOffer() != null) {
                        Glide.with(context)
                            .load(homeOffersViewData.fallbackOffer().imageUrl(binding.offerImage.measuredWidth, binding.offerImage.measuredHeight))
                            .J0(CornerUtils.roundedCorners(context.resources.getInteger(IntegerIds.home_offer_image_corner_radius)))
                            .into(binding.offerImage)
                        binding.pointsView.setPoints(homeOffersViewData.fallbackOffer().points())
                    }
                }
            }
        }
        // Runs on both branches, so every render hides the loading indicator, even before the
        // deferred image load has happened.
        setLoadingVisible(false)
    }
}

/*
 * Wraps an offer card view and binds an Offer into it. The description becomes a colored title,
 * the conditions label is translated and underlined, the link URL becomes the detail text, and
 * Glide loads the image with rounded corners. bind is a companion function, so both the list
 * adapter and OfferCardController use it, the latter on a holder built around its footer view.
 * Child views are looked up by id lazily and cached on first access.
 */
package com.norvabex.android.myoffers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.dralanor.coffeeshop.util.screen.DimenUtils
import app.resources4.ViewIds as Ids
import app.imagemapping.ProductEventHelper
import i18n.Translator
import app.model4.Offer
import app.di4.ResourceKey

class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        private fun findIconView(view: View) =
            view.findViewById<ImageView>(Ids.offerImage)

        private fun findActionText(view: View) =
            view.findViewById<TextView>(Ids.offerConditions)

        private fun findTitleText(view: View) =
            view.findViewById<TextView>(Ids.offerTitle)

        private fun findDetailText(view: View) =
            view.findViewById<TextView>(Ids.offerDetail)

        fun bind(
            viewHolder: OfferViewHolder?,
            offerViewData: Offer?,
            stringSource: Translator,
            context: Context
        ) {
            // A null holder makes bind do nothing. A null offer still binds, leaving the texts
            // null and passing null to the color helpers and the image load.
            viewHolder?.let { holder ->
                val s = offerViewData?.description
                holder.titleText.setText(s)
                holder.titleText.setTextColor(ProductEventHelper.getTextColor(context, offerViewData))
                holder.titleText.setBackgroundColor(ProductEventHelper.getBackgroundColor(context, offerViewData))
                holder.actionText.setText(
                    stringSource.translate(ResourceKey.MY_OFFERS_OFFER_CONDITIONS)
                )
                // OR adds the underline while keeping the existing paint flags, and repeated binds
                // leave it set just once.
                holder.actionText.setPaintFlags(
                    holder.actionText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
                )
                val url = offerViewData?.linkUrl
                holder.detailText.setText(url)
                // centerCrop crops the bitmap before it reaches the target, which then rounds its
                // corners.
                val target = Glide.with(context).asBitmap().load(offerViewData?.imageUrl).centerCrop()
                target
                    .into(RoundedBitmapTarget(context, holder, holder.iconView))
            }
        }

        class RoundedBitmapTarget(
            private val context: Context,
            private val viewHolder: OfferViewHolder,
            view: ImageView
        ) : BitmapImageViewTarget(view) {
            /**
             * Each loaded bitmap becomes a drawable with a 4dp corner radius, set on the holder's
             * iconView, the same view bind passes to this target.
             */
            override fun setResource(resource: Bitmap?) {
                val round = RoundedBitmapDrawableFactory.create(context.resources, resource)
                round.cornerRadius = DimenUtils.getDensityPixels(context, 4).toFloat()
                viewHolder.iconView.requestLayout()
                viewHolder.iconView.setImageDrawable(round)
            }
        }
    }

    /**
     * Each child lookup runs once on first access and then returns the cached view, which stays
     * valid because itemView never changes.
     */
    val titleText: TextView by lazy {
        findTitleText(itemView)
    }

    val iconView: ImageView by lazy {
        findIconView(itemView)
    }

    val detailText: TextView by lazy {
        findDetailText(itemView)
    }

    val actionText: TextView by lazy {
        findActionText(itemView)
    }
}

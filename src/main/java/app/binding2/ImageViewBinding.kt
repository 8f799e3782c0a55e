/*
 * Binds an ImageView to an ImageItemBase. After the base hideable step it applies the scale type,
 * resolves a placeholder and wires clicks. It then either loads imageURL with Glide or clears the
 * view and shows the placeholder resource. Load outcomes go to ImageLoadListener. The Glide
 * signature is today's date truncated to the day, so every bind on the same day shares a cache key
 * and the next day's key differs.
 */
package app.binding2

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.model.ImageScaleType
import app.ui.binding.HideableViewBinder
import app.ui.binding.ImageResolverHolder
import app.ui.extensions.toScaleType
import app.ui.form.ImageItemBase
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.util.Date

class ImageViewBinding : HideableViewBinder<ImageView, ImageItemBase> {
    @SuppressLint("CheckResult")
    override fun bind(view: ImageView, viewModel: ImageItemBase) {
        super.bind(view, viewModel)

        // A null scaleType leaves the view's existing scale type in place.
        viewModel.scaleType?.let {
            view.scaleType = it.toScaleType()
        }

        // Resolved before the URL check because the non-reuse branch passes it to Glide as the
        // placeholder; it is null when no resolver instance is set.
        val placeholder = ImageResolverHolder.instance
            ?.loadDrawable(view.context, viewModel.placeholderImage)

        viewModel.source()?.let { clickCallback ->
            view.setOnClickListener {
                clickCallback.onClick(view)
            }
        }

        val url = viewModel.imageURL
        // Null, empty or whitespace-only URLs take the else branch.
        if (url != null && url.isNotBlank()) {
            // Uses the drawable already shown as the placeholder, so the old image stays visible
            // until the new one arrives.
            if (viewModel.isUseCurrentImageAsPlaceholder) {
                val automaticCrossFade =
                    Glide.with(view.context).load(url)
                        .placeholder(view.drawable)
                when (viewModel.scaleType) {
                    ImageScaleType.FIT_CENTER -> automaticCrossFade.fitCenter()
                    ImageScaleType.CENTER_CROP -> automaticCrossFade.centerCrop()
                    ImageScaleType.CENTER_INSIDE -> automaticCrossFade.centerInside()
                    else -> {}
                }
                automaticCrossFade.signature(ObjectKey(DateUtils.truncateToDay(Date()).toString()))
                    .listener(ImageLoadListener(viewModel))
                    .dontTransform()
                    .dontAnimate()
                    .into(view)
            } else {
                val automaticCrossFade = Glide.with(view.context).load(url)
                placeholder?.let {
                    automaticCrossFade.placeholder(it)
                }
                automaticCrossFade
                    .signature(ObjectKey(DateUtils.truncateToDay(Date()).toString()))
                    .listener(ImageLoadListener(viewModel))
                    .dontTransform()
                    .dontAnimate()
                    .into(view)
            }
        } else {
            // Cancels any pending Glide request for this view so that a late result cannot replace
            // the placeholder.
            Glide.with(view.context).clear(view)
            // Falls back to 0 when the resolver lookup yields null; ImageView treats resource 0 as
            // no image.
            view.setImageResource(
                ImageResolverHolder.instance?.getResourceId(viewModel.placeholderImage)
                    ?: 0
            )
        }
    }

    /**
     * Forwards load outcomes to the model's imageLoaderListener: a failure deactivates it and a
     * loaded image activates it. Both return false.
     */
    class ImageLoadListener(private val viewModel: ImageItemBase) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide carry on with its default failure handling on the target.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            viewModel.imageLoaderListener?.deactivate()
            return false
        }

        /**
         * Returning false lets Glide still set the drawable on the target.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            viewModel.imageLoaderListener?.activate()
            return false
        }
    }
}

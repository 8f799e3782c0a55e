package app.binding2

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.model.ImageScaleType
import app.ui.binding.HideableViewBinder
import app.ui.binding.ImageResolverHolder
import app.ui.extensions.toScaleType
import app.ui.form.ImageItemBase
import app.util2.truncateToDay
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import mb.h_2
import ob.d_2
import va.a_2
import xa.q_2
import java.util.Date

/**
 * Loads imageURL with Glide. A null or blank URL shows the placeholder resource instead.
 */
class ImageViewBinding : HideableViewBinder<ImageView, ImageItemBase> {
    @SuppressLint("CheckResult")
    override fun bind(view: ImageView, viewModel: ImageItemBase) {
        super.bind(view, viewModel)

        // A null scale type keeps the view's current one.
        viewModel.scaleType?.let {
            view.scaleType = it.toScaleType()
        }

        val placeholder = ImageResolverHolder.instance
            ?.loadDrawable(view.context, viewModel.placeholderImage)

        viewModel.source?.let { clickCallback ->
            view.setOnClickListener {
                clickCallback.onClick(view)
            }
        }

        val url = viewModel.imageURL
        if (url != null && url.isNotBlank()) {
            // The view's current drawable is passed in place of the resolved placeholder.
            if (viewModel.useCurrentImageAsPlaceholder) {
                val automaticCrossFade =
                    Glide.with(view.context).load(url)
                        .X(view.drawable)
                when (viewModel.scaleType) {
                    ImageScaleType.FIT_CENTER -> automaticCrossFade.l()
                    ImageScaleType.CENTER_CROP -> automaticCrossFade.c()
                    ImageScaleType.CENTER_INSIDE -> automaticCrossFade.d()
                    else -> {}
                }
                // This value is built from today's date truncated to the day, so it changes once
                // per day.
                automaticCrossFade.h0(d_2(Date().truncateToDay().toString()))
                    .F0(ImageLoadListener(viewModel))
                    .j()
                    .i()
                    .into(view)
            } else {
                val automaticCrossFade = Glide.with(view.context).load(url)
                // With no resolved placeholder, this call is skipped.
                placeholder?.let {
                    automaticCrossFade.X(it)
                }
                automaticCrossFade
                    .h0(d_2(Date().truncateToDay().toString()))
                    .F0(ImageLoadListener(viewModel))
                    .j()
                    .i()
                    .into(view)
            }
        } else {
            // Clearing first keeps an earlier pending load from replacing the placeholder.
            // Resource id 0 leaves the view with no image.
            Glide.with(view.context).clear(view)
            view.setImageResource(
                ImageResolverHolder.instance?.getResourceId(viewModel.placeholderImage)
                    ?: 0
            )
        }
    }

    /**
     * Forwards load outcomes to the model's imageLoaderListener: a deactivates it and b activates
     * it. Both return false.
     */
    class ImageLoadListener(private val viewModel: ImageItemBase) : h_2<Drawable> {
        override fun a(
            e: q_2?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            viewModel.imageLoaderListener?.deactivate()
            return false
        }

        override fun b(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: a_2,
            isFirstResource: Boolean
        ): Boolean {
            viewModel.imageLoaderListener?.activate()
            return false
        }
    }
}

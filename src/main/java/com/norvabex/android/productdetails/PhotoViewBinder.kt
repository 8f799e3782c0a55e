package com.norvabex.android.productdetails

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.widget.ImageView
import app.di4.ResourceKey
import com.dralanor.coffeeshop.util.adapter.TransitionListenerAdapter
import app.resources4.IntegerIds
import app.ui.binding2.PhotoViewerLayoutBinding
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.dralanor.coffeeshop.util.view.ViewHelper
import i18n.Translator
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Date

/**
 * Binder responsible of displaying a given product image.
 * The photo image is expected to fill most of the screen. The user can tap the image or outside of it to close it.
 *
 * @property binding The binding to the layout used to display the product photo.
 * @property imageUrl The URL to the photo to display.
 * @property activity The activity in which the photo will be displayed.
 * @property listener Listener used to delegate certain events happening in this viewer to the holding view.
 * @property savedInstanceState Optional saved instance state. When null, the enter transition waits for the image to load.
 * @property stringSource The translator used to retrieve strings.
 */
internal class PhotoViewBinder(
    binding: PhotoViewerLayoutBinding,
    imageUrl: String,
    activity: Activity,
    private val listener: PhotoViewListener,
    savedInstanceState: Bundle?,
    stringSource: Translator,
) {
    init {
        binding.image.contentDescription = stringSource.translate(ResourceKey.BUTTON_CLOSE)

        // A null state means a first launch, so the enter transition is held until the image
        // either loads or fails. A restored screen skips the wait and shows its views at once.
        if (savedInstanceState == null) {
            activity.postponeEnterTransition()
            // The close image fades in only after the shared-element enter transition ends. The
            // listener then removes itself, so this runs once.
            activity.window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    ViewHelper.setVisibilityAnimated(binding.image, true)
                    activity.window.sharedElementEnterTransition.removeListener(this)
                }
            })

            Glide.with(activity)
                .load(imageUrl)
                .signature(ObjectKey(DateUtils.truncateToDay(Date()).toString()))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The postponed transition must also start on failure, or the screen would
                        // stay waiting for a transition that never begins. Returning false leaves
                        // Glide's normal failure handling in place.
                        activity.startPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false below lets Glide still set the drawable on photoView.
                        // The divider is shown only when the load succeeds.
                        activity.startPostponedEnterTransition()
                        ViewHelper.setVisibilityAnimated(binding.divider, true)
                        return false
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade(activity.resources.getInteger(IntegerIds.crossFadeDuration)))
                .into(binding.photoView)
        } else {
            binding.divider.visibility = View.VISIBLE
            binding.image.visibility = View.VISIBLE
            Glide.with(activity)
                .load(imageUrl)
                .signature(ObjectKey(DateUtils.truncateToDay(Date()).toString()))
                .into(binding.photoView)
        }

        // A tap on the photo, outside it, or on the close image all close the viewer in the same
        // way.
        binding.photoView.setOnPhotoTapListener { view: ImageView?, v: Float, v1: Float -> onPhotoTap(view, v, v1) }
        binding.photoView.setOnOutsidePhotoTapListener { view: ImageView? -> onOutsidePhotoTap(view) }
        binding.image.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun onPhotoTap(view: ImageView?, v: Float, v1: Float) {
        listener.onClose()
    }

    private fun onOutsidePhotoTap(view: ImageView?) {
        listener.onClose()
    }

    private fun onCloseClick(view: View) {
        listener.onClose()
    }

    interface PhotoViewListener {
        fun onClose()
    }
}

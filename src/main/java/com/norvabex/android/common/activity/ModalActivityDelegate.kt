/*
 * Lets an activity show its content either full-screen or as a sized modal inside a frame
 * container with a translucent, click-to-close background. bindContent must run first: in modal
 * mode it builds the container and stores its binding, which setupModal then sizes and reveals and
 * dismiss fades out. When the activity is not modal, binding stays null and each step falls back
 * to a plain setContentView or finish. Clicks on the background go to the ModalListener, which
 * decides whether to close.
 */
package com.norvabex.android.common.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.imagemapping.orFalse
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.IntegerIds
import app.resources4.ViewIds
import app.size.Dimension
import app.ui.extensions.isModal
import app.ui3.ViewLayoutUtils
import com.dralanor.coffeeshop.view.TintHelper
import com.norvabex.android.common.view.ToolbarView
import app.ui.binding2.FrameContainerBinding
import com.norvabex.android.R

class ModalActivityDelegate {
    private val activity: Activity
    private var binding: FrameContainerBinding? = null

    constructor(activity: Activity, modalConfiguration: Dimension?, modalListener: ModalListener) {
        this.activity = activity
        this.modalConfiguration = modalConfiguration
        this.modalListener = modalListener
    }

    constructor(activity: Activity, modalListener: ModalListener) : this(activity, null, modalListener) {}

    /**
     * Null means use defaultModalConfiguration; setupModal replaces null with it before sizing.
     */
    private var modalConfiguration: Dimension?
    private val modalListener: ModalListener
    /**
     * Read from integer resources on each access, giving a width and height in percent units.
     */
    private val defaultModalConfiguration: Dimension
        private get() = Dimension(
            activity.resources.getInteger(IntegerIds.modalWidthPercent),
            activity.resources.getInteger(IntegerIds.modalHeightPercent),
            Dimension.Unit.PERCENT
        )

    private fun onCloseClicked(view: View) {
        modalListener.closeModal()
    }

    private val isStartedFromModal: Boolean
        /**
         * The extra defaults to false. When the intent has no extras the chain is null, and
         * orFalse turns that into a Boolean.
         */
        private get() = activity.intent.extras?.getBoolean("startedFromModal", false).orFalse()

    fun dismiss() {
        if (activity.isModal) {
            // In modal mode the background fades out over 100 ms and the activity finishes when
            // the fade ends. If there is no binding or divider, the elvis branch finishes at once.
            binding?.divider
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(100)
                ?.withEndAction { activity.finish() }
                ?.start() ?: activity.finish()
        } else {
            activity.finish()
        }
    }

    fun setupModal(savedInstanceState: Bundle?) {
        // Set the default modal configuration if none was defined.
        if (modalConfiguration == null) {
            modalConfiguration = defaultModalConfiguration
        }

        // In modal mode, the container is sized and a background is shown around it.
        if (activity.isModal) {
            // Customize modal's navigation icon
            val toolbar = activity.findViewById<ToolbarView>(ViewIds.toolbar)
            // A nested modal gets a different navigation icon; both icons are tinted with the
            // modal navigation icon colour.
            toolbar?.setNavigationIcon(
                    TintHelper.createDrawable(
                            R.color.modalNavigationIconTint,
                            if (isStartedFromModal)
                                DrawableIds.modalNestedNavigationIcon
                            else
                                DrawableIds.modalNavigationIcon
                            , activity
                    )
            )

            modalConfiguration?.let { ViewLayoutUtils.applySize(binding?.container, activity, it) }

            // Nested modals drop the translucent colour and show a transparent background instead.
            if (isStartedFromModal) {
                // Make modal's translucent background transparent
                binding?.divider?.setBackgroundColor(
                        ContextCompat.getColor(activity, android.R.color.transparent))
            }

            // A fresh start animates the reveal after layout. After recreation with saved state,
            // the background is made visible directly, without animating again.
            if (savedInstanceState == null) {
                // On creation, reveal the background.
                ViewLayoutUtils.revealOnLayout(binding?.divider, activity)
            } else {
                binding?.divider?.visibility = View.VISIBLE
            }
        }
    }

    fun <T : ViewDataBinding> bindContent(dataBinding: T): T {
        when {
            activity.isModal -> {
                // Inflate the frame container and add the root view of the modal content as its
                // content. Then set the frame container's root view as the activity content view.
                val binding = FrameContainerBinding.inflate(LayoutInflater.from(activity), null, false)
                binding.container.addView(dataBinding.root)
                activity.setContentView(binding.root)
                this.binding = binding
            }
            else -> {
                // No need for the frame container if there is no modal.
                activity.setContentView(dataBinding.root)
            }
        }

        // The divider is a click-to-close background.
        binding?.divider?.setOnClickListener { v -> onCloseClicked(v) }

        // The same binding is returned, so callers keep its concrete type.
        return dataBinding
    }

    interface ModalListener {
        fun closeModal()
    }

    companion object
}

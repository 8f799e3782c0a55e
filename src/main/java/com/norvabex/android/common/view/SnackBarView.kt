/*
 * Builds a bottom bar whose content is an inflated layout that hosts a Compose message view. Every
 * public make overload ends in the one that takes a layout id, which inflates the content,
 * attaches the fade callback, sets the duration, clears the background, raises the elevation and
 * makes any tap dismiss the bar. The callers above it then fill the compose view with a message
 * and a category. Creating the bar from an ErrorType also picks the duration from the category and
 * recoverability, and announces the message for accessibility.
 */
package com.norvabex.android.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.BaseTransientBottomBar

import ui.components.SnackBarMessageView

import app.theme.AppTheme
import app.resources4.AppScope
import com.norvabex.android.R
import app.model4.ErrorType
import app.model4.ErrorType.Category as MessageType
import i18n.Translator

import javax.inject.Inject

class SnackBarView private constructor(
    parent: ViewGroup,
    content: View,
    contentViewCallback: ContentViewCallback
) : BaseTransientBottomBar<SnackBarView>(parent, content, contentViewCallback) {
    /**
     * Filled by injectMembers in the init block below, so it is set before any method of this
     * instance can run.
     */
    @Inject
    lateinit var stringSource: Translator

    init {
        AppScope.get().injectMembers(this)
    }

    /**
     * Sets up the ComposeView with the SnackBarMessageView composable.
     *
     * @param messageViewData The data containing the formatted message and feedback type.
     */
    private fun setupComposeContent(messageViewData: ErrorType) {
        // The text shown is the localized message, and its category comes from type().
        setupComposeContent(
            messageViewData.localizedMessage,
            messageViewData.type()
        )
    }

    /**
     * Sets up the ComposeView with the SnackBarMessageView composable.
     *
     * @param message The message to be displayed.
     * @param type    The type of feedback message.
     */
    private fun setupComposeContent(
        message: String,
        type: MessageType
    ) {
        // Whatever layout make inflates, the default or a caller's layoutId, must contain this id,
        // or the call to setContent fails on a missing view.
        view.findViewById<ComposeView>(R.id.snack_bar_compose_view).setContent {
            AppTheme {
                SnackBarMessageView(
                    message,
                    type
                )
            }
        }
    }

    /**
     * Fades the inflated content in step with the bar's own show and hide timing, using the delay
     * and duration the bar passes in.
     */
    private class ContentViewCallback(private val content: View) :
        com.google.android.material.snackbar.ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            // Alpha is forced to 0 first, so the fade always starts from invisible, whatever state
            // the last animation left behind.
            ViewCompat.setAlpha(
                content,
                0f
            )
            // The animation is not started explicitly, because a view property animator starts by
            // itself on the next frame.
            ViewCompat.animate(content)
                .alpha(1f)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            ViewCompat.setAlpha(
                content,
                1f
            )
            ViewCompat.animate(content)
                .alpha(0f)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }
    }

    companion object {
        /**
         * Both durations are in milliseconds: 30000 is 30 s for errors and 5000 is 5 s for
         * success.
         */
        const val DURATION: Int = 30000
        const val SUCCESS_DURATION: Int = 5000

        @JvmStatic
        fun make(
            parent: ViewGroup,
            messageViewData: ErrorType,
            layoutParams: ViewGroup.LayoutParams?
        ): SnackBarView {
            val feedbackTypes = messageViewData.type()
            // SUCCESS gets 5000 ms; any other category gets -2 (LENGTH_INDEFINITE, so it stays
            // until tapped or dismissed) when recoverable, and 30000 ms when not.
            val snackBar = make(
                parent,
                if (feedbackTypes === MessageType.SUCCESS) SUCCESS_DURATION else if (messageViewData.isRecoverable()) -2 else DURATION,
                layoutParams
            )
            // The announcement happens when the bar is built, not when show is called.
            parent.announceForAccessibility(messageViewData.localizedMessage)
            snackBar.setupComposeContent(messageViewData)
            return snackBar
        }

        @JvmStatic
        fun make(
            parent: ViewGroup,
            duration: Int,
            message: String?,
            layoutParams: ViewGroup.LayoutParams?
        ): SnackBarView {
            val snackBar = make(
                parent,
                duration,
                layoutParams
            )
            // A null message is shown as an empty string, and these overloads always use the
            // GENERIC category.
            snackBar.setupComposeContent(
                message ?: "",
                MessageType.GENERIC
            )
            return snackBar
        }

        @JvmStatic
        fun make(
            parent: ViewGroup,
            duration: Int,
            message: String?,
            @LayoutRes layoutId: Int,
            layoutParams: ViewGroup.LayoutParams?
        ): SnackBarView {
            val snackBar = make(
                parent,
                duration,
                layoutId,
                layoutParams
            )
            snackBar.setupComposeContent(
                message ?: "",
                MessageType.GENERIC
            )
            return snackBar
        }

        @JvmStatic
        fun make(
            parent: ViewGroup,
            duration: Int,
            layoutParams: ViewGroup.LayoutParams?
        ): SnackBarView {
            return make(
                parent,
                duration, R.layout.view_snack_bar, layoutParams
            )
        }

        @JvmStatic
        fun make(
            parent: ViewGroup,
            duration: Int,
            @LayoutRes layoutId: Int,
            layoutParams: ViewGroup.LayoutParams?
        ): SnackBarView {
            // The view is not attached here, because the bar adds the content to its own view.
            val content = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)
            val contentViewCallback = ContentViewCallback(content)
            val snackBar = SnackBarView(
                parent,
                content,
                contentViewCallback
            )
            snackBar.setDuration(duration)
            // Removing the bar's default background leaves only the inflated content visible.
            snackBar.view.setBackground(null)
            ViewCompat.setElevation(snackBar.view, 100f)
            // A tap anywhere on the bar view dismisses it.
            snackBar.view.setOnClickListener { view: View? -> snackBar.dismiss() }
            // With null, the bar keeps the layout params it already has.
            if (layoutParams != null) {
                snackBar.view.setLayoutParams(layoutParams)
            }
            return snackBar
        }
    }
}

package com.norvabex.android.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.dralanor.coffeeshop.util.view.TextViewHelper
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.dralanor.coffeeshop.view.TintHelper

import app.row.RowModel
import app.ui.binding2.LoadingBinding
import app.util2.StringUtils
import com.norvabex.android.R

/**
 * Rounded-corner button with built-in loading state, success state and color animations.
 *
 * Structure:
 *  1. Background color animation using [ValueAnimator].
 *  2. Text crossfade animation using [TextViewHelper]
 *  3. Simple api: [setDefaultState], [setLoadingState], [setSuccessState]
 */
class RoundedButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // ------------------------------------------------------------------
    // BINDING & COLOR CACHE
    // ------------------------------------------------------------------

    private val binding: LoadingBinding = LoadingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last color painted by tintBackground; animateColor reads it to skip no-op transitions. Set
     * to colorAccent during init through setEnabled.
     */
    private var currentBackgroundColor = 0

    /**
     * Resolved on first use rather than at construction.
     */
    private val colorSuccess: Int by lazy { ContextCompat.getColor(context, R.color.button_success) }
    private val colorDisabled: Int by lazy { ContextCompat.getColor(context, R.color.button_disabled) }

    private var currentBackground: Int = R.drawable.rounded_button_background
    /**
     * Stays 0 only until init reads the accentColor attribute or the button_accent fallback.
     */
    private var colorAccent: Int = 0

    // ------------------------------------------------------------------
    // INIT & ATTR PARSING
    // ------------------------------------------------------------------

    init {
        // Both default-style arguments are passed as 0, so only values from attrs and the theme
        // reach this parse.
        val typedValue: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedButtonView, 0, 0)

        // Declared outside try so it can be read after the TypedArray is recycled.
        val label: String?

        try {
            label = typedValue.getString(R.styleable.RoundedButtonView_text)
            colorAccent =
                typedValue.getColor(
                    R.styleable.RoundedButtonView_accentColor,
                    ContextCompat.getColor(context, R.color.button_accent)
                )

            // Whatever drawable ends up here must be a LayerDrawable with a rounded_button_shape
            // layer holding a GradientDrawable, or the casts in tintBackground fail.
            val viewColorAccent =
                typedValue.getResourceId(
                    R.styleable.RoundedButtonView_backgroundDrawable,
                    R.drawable.rounded_button_background
                )
            setCurrentBackground(viewColorAccent)
        } finally {
            // In finally so the TypedArray is recycled even if reading an attribute throws.
            typedValue.recycle()
        }

        // A null or empty label leaves the layout's own text in place.
        if (StringUtils.isNotEmpty(label)) {
            binding.messageText.text = label
        }
        // Goes through the setEnabled override, which paints colorAccent; it must run after
        // setCurrentBackground so the LayerDrawable is in place.
        isEnabled = true
    }

    // ------------------------------------------------------------------
    // PRIVATE HELPERS
    // ------------------------------------------------------------------

    /**
     * Smoothly transition the background from [from] to [to] using [ValueAnimator.ofArgb].
     */
    private fun animateColor(@ColorInt from: Int, @ColorInt to: Int) {
        // Compares against the last color actually painted, not `from`, so the call is skipped
        // when the background already shows `to`; otherwise the animation always starts at `from`,
        // whatever is on screen.
        if (currentBackgroundColor == to) return
        ValueAnimator.ofArgb(from, to).apply {
            addUpdateListener { tintBackground(it.animatedValue as Int) }
            // 300 ms, the same length as the text crossfades in setDefaultState and
            // setLoadingState.
            duration = 300
            start()
        }
    }

    private fun setCurrentBackground(resourceId: Int) {
        currentBackground = resourceId
        binding.backgroundView.setBackgroundResource(resourceId)
    }

    /**
     * Apply [color] to the gradient shape inside the background LayerDrawable.
     */
    private fun tintBackground(@ColorInt color: Int) {
        val layerDrawable: LayerDrawable = binding.backgroundView.background as LayerDrawable
        // mutate() keeps the color change on this view's drawable instead of the constant state
        // shared with other views that use the same resource.
        val compound = layerDrawable.findDrawableByLayerId(R.id.rounded_button_shape).mutate() as GradientDrawable

        compound.apply {
            setColor(color)
        }
        // Updated on every animation frame, so it equals `to` only after the last frame.
        currentBackgroundColor = color
    }

    // ------------------------------------------------------------------
    // PUBLIC STATE MACHINE
    // ------------------------------------------------------------------

    /**
     * Returns the button to its idle state:
     * - Crossfades the text to [text] with [TextViewHelper]
     * - Hides the progress bar
     * - Makes the view clickable again
     * - Animates color back to [colorAccent]
     */
    fun setDefaultState(text: String) {
        TextViewHelper.crossfadeText(
            binding.messageText,
            text,
            300
        )
        ViewHelper.setVisibilityAnimated(binding.progressBar, false)
        isClickable = true
        binding.backgroundView.isClickable = true
        // Runs from colorSuccess even when leaving the loading or disabled color.
        animateColor(colorSuccess, colorAccent)
    }

    /**
     * Enables or disables the button and tints the background with the accent or disabled color.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Children follow the enabled state too, so their state-dependent drawables and text
        // colors match.
        binding.backgroundView.isEnabled = enabled
        binding.messageText.isEnabled = enabled
        // Painted at once, without animation; enabling always restores colorAccent, even from the
        // success color.
        tintBackground(if (enabled) colorAccent else colorDisabled)
    }

    /**
     * Update label without animation.
     *
     * Hides the progress bar and makes the view clickable again.
     */
    fun setLabel(text: String) {
        // Leaves the background color and any compound drawables unchanged.
        binding.messageText.text = text
        binding.progressBar.visibility = GONE
        isClickable = true
        binding.backgroundView.isClickable = true
    }

    /**
     * Transitions to loading state: crossfades text to ``, shows the progress bar,
     * and makes the view not clickable.
     */
    fun setLoadingState() {
        isClickable = false
        binding.backgroundView.isClickable = false
        TextViewHelper.crossfadeText(
            binding.messageText,
            "",
            300
        )
        ViewHelper.setVisibilityAnimated(binding.progressBar, true)
    }

    /**
     * The listener goes to backgroundView, not to this view, so taps are handled by the inner
     * view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.backgroundView.setOnClickListener(listener)
    }

    /**
     * Transitions to success state: fades the text out and back in as [text], adding a tinted
     * compound drawable [icon] unless it is -1, hides the progress bar and animates the color
     * to the success color.
     */
    @JvmOverloads
    fun setSuccessState(text: String, icon: Int = -1) {
        // 150 ms out plus 150 ms in matches the 300 ms color animation started below.
        binding.messageText.animate()
            .alpha(0f).setDuration(150)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // With -1 the text view's existing compound drawables are left as they
                        // are.
                        if (icon != -1) {
                            TintHelper.addTintedCompoundDrawables(
                                binding.messageText,
                                R.color.success_icon_tint,
                                icon,
                                0,
                                0,
                                0
                            )
                        }
                        // The text is swapped while fully transparent, so the change is never
                        // visible.
                        binding.messageText.text = text
                        // setListener(null) is needed because ViewPropertyAnimator keeps its
                        // listener; without it the fade-in's end would run this block again.
                        binding.messageText.animate()
                            .alpha(1f)
                            .setDuration(150)
                            .setListener(null)
                            .start()
                    }
                }
            )
            .start()

        ViewHelper.setVisibilityAnimated(binding.progressBar, false)
        animateColor(colorAccent, colorSuccess)
    }

    /**
     * Replaces any earlier click listener on backgroundView; a null tap makes clicks do nothing.
     */
    fun setViewModel(viewModel: RowModel) {
        binding.messageText.text = viewModel.title
        binding.backgroundView.setOnClickListener {
            viewModel.tap?.run()
        }
    }
}

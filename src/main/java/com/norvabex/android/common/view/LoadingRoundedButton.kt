/*
 * Presents a rounded button that can swap its text for an indeterminate progress bar, built from a
 * lazily inflated ProgressBinding. The init block reads background resources and colors from XML,
 * with defaults, and applies them at once, which makes the binding inflate during construction.
 * Afterwards setEnabled picks between the stored enabled and disabled backgrounds for the divider
 * view, and setLoading toggles which of text and progress bar is visible.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import core.BackgroundIds
import app.resources4.ColorIds
import app.resources4.StyleableIds
import app.ui.binding2.ProgressBinding
import com.norvabex.android.R

class LoadingRoundedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val defaultTextColor = ContextCompat.getColor(context, R.color.buttonForeground)
    private val defaultIndicatorColor = ContextCompat.getColor(context, R.color.buttonForeground)

    /**
     * Inflated on first access and attached to this FrameLayout; the setters called from init are
     * that first access.
     */
    private val binding: ProgressBinding by lazy {
        ProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var enabledBackground: Int = BackgroundIds.roundedButtonEnabled
    private var disabledBackground: Int = BackgroundIds.roundedButtonDisabled
    private var buttonTextColor: Int = R.color.buttonForeground
    private var loadingIndicatorColor: Int = defaultIndicatorColor


    init {
        val attributesArray = context.obtainStyledAttributes(attrs, StyleableIds.loadingRoundedButton, 0, 0)
        this.setBackgrounds(attributesArray)
        attributesArray.recycle()
    }

    /**
     * The enabled background and both colors go through setters so they reach the views
     * immediately; the disabled background is only stored until setEnabled(false) uses it.
     */
    private fun setBackgrounds(attrs: TypedArray) {

        setEnabledBackground(attrs.getResourceId(StyleableIds.loadingRoundedButtonEnabledBackground,
            BackgroundIds.roundedButtonEnabled))
        disabledBackground = attrs.getResourceId(StyleableIds.loadingRoundedButtonDisabledBackground,
            BackgroundIds.roundedButtonDisabled)
        setButtonTextColor(attrs.getColor(StyleableIds.loadingRoundedButtonTextColor, defaultTextColor))
        setLoadingIndicatorColor(attrs.getColor(StyleableIds.loadingRoundedButtonIndicatorColor, defaultIndicatorColor))

    }

    private fun setButtonTextColor(value: Int) {
        buttonTextColor = value
        binding.messageText.setTextColor(buttonTextColor)
    }

    private fun setEnabledBackground(value: Int) {
        enabledBackground = value
        binding.divider.setBackgroundResource(enabledBackground)
    }

    private fun setLoadingIndicatorColor(value: Int) {
        loadingIndicatorColor = value
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(loadingIndicatorColor)
    }

    /**
     * The background change goes to binding.divider, not to this FrameLayout.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.divider.setBackgroundResource(when(enabled) {
            true -> enabledBackground
            false -> disabledBackground
        })
    }

    /**
     * Exactly one of messageText and progressBar is visible; text set through setText is kept
     * while hidden and reappears when loading ends.
     */
    fun setLoading(loading: Boolean) {
        binding.messageText.visibility = if(loading) { View.GONE } else { View.VISIBLE }
        binding.progressBar.visibility = if(loading) { View.VISIBLE } else { View.GONE }
    }

    fun setText(text: String?) {
        binding.messageText.text = text
    }
}

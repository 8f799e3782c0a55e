/*
 * A linear layout that inflates the fee hint layout and fills it from the bound view model when
 * bindHintData is called; nothing calls it automatically. The method underlines the tail of the
 * title, attaches the tap action to the whole view, and shows or hides the layout and its icon.
 * Text gravity is set once at construction from a feature flag.
 */
package com.norvabex.android.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ViewPriceFeeHintBinding
import app.ui.extensions.setOnClickDebounced
import app.imagemapping.FeatureFlags
import app.resources4.ResourceIds
import com.norvabex.android.R

class PriceFeeHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewPriceFeeHintBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_price_fee_hint, this, true
    )

    init {
        applyTextGravity(context, attrs)
    }

    fun bindHintData() {
        // With no view model set, the call does nothing. A null title leaves the label unchanged,
        // and a null tap leaves any earlier click listener in place.
        binding.viewModel?.apply {
            title?.let {
                val clickableFeeHint = text
                val hint = SpannableString(it)
                // This underlines the last text.length characters of the title. For example, with
                // the title "Fees apply, see details" (23) and the text "see details" (11),
                // characters 12 to 23 are underlined. If text is longer than title, the start
                // index is negative and setSpan throws.
                hint.setSpan(
                    UnderlineSpan(),
                    hint.length - clickableFeeHint.length, hint.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.labelText.text = hint
            }
            tap?.let { action ->
                setOnClickDebounced(1500L) {
                    action.run()
                }
            }
            binding.rootLayout.visibility = if (isHidden) View.GONE else View.VISIBLE
            binding.iconImage.visibility = if (isHidden) View.GONE else View.VISIBLE
        }
    }

    private fun applyTextGravity(context: Context, attrs: AttributeSet?) {
        binding.labelText.gravity = if (FeatureFlags.isDisabledFlag()) {
            Gravity.END
        } else {
            Gravity.START
        }
    }
}

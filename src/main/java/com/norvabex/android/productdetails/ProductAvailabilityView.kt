/*
 * Hosts the product availability card: data binding inflates the layout into this FrameLayout when
 * the view is built, and callers fill the card through the public binding.
 */
package com.norvabex.android.productdetails

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ids2.LayoutIds as Layouts
import app.ui.binding2.DetailCardBinding
import com.norvabex.android.R

class ProductAvailabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: DetailCardBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_product_details_availability, this, true
        )
        binding.linkText.apply {
            // OR-ing in the underline flag keeps any paint flags the link text already has.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}

/*
 * Renders a vertical list of home-delivery options, with one inflated status row per item and a
 * thin divider between rows, and checks a row's radio button when that row is tapped. Each
 * setViewModel call rebuilds the children from scratch.
 */
package com.norvabex.android.shoppingcart.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.StatusBinding
import app.checkout.delivery2.HomeDeliveryView
import app.resources4.ColorIds
import com.norvabex.android.R

class CheckoutShippingDateView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, int: Int =0) : LinearLayout(context, attributeSet, int) {
    private fun selectTile(binding: StatusBinding, view: View) {
        binding.radioButton.isChecked = true
    }

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setViewModel(list: List<HomeDeliveryView>?) {
        // A null list leaves the current rows as they are; an empty list clears them and adds
        // nothing.
        if (list != null) {
            removeAllViews()

            for(viewModel in list) {
                val binding = StatusBinding.inflate(LayoutInflater.from(context), this, true)
                binding.setStatus(viewModel)
                binding.root.setOnClickListener { view -> selectTile(binding, view) }

                if(viewModel != list.last()) {
                    val line = View(context)

                    val width = LayoutParams.MATCH_PARENT
                    // This is one dp in pixels, truncated: a density of 2.75 gives a 2 px line,
                    // and a density of 0.75 gives 0.
                    val height = context.resources.displayMetrics.density.toInt()
                    line.layoutParams = LayoutParams(width, height)
                    line.setBackgroundResource(R.color.divider)
                    addView(line)
                }
            }
        }
    }
}

/*
 * Shows one shipping method as a radio row bound through data binding; tapping the row checks its
 * radio button unless the view model reports the method as hidden.
 */
package com.norvabex.android.shoppingcart.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.PriceOptionBinding
import app.resources4.ResourceIds
import checkout.shipping2.ShippingMethodViewModel
import com.norvabex.android.R

class CheckoutShippingMethodView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, int: Int =0) : ConstraintLayout(context, attributeSet, int) {
    val binding: PriceOptionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_cart_shipping_method, this, true)
    private fun bindClickListener() {
        this.setOnClickListener { selectRadio(this, it) }
    }

    fun setViewModel(value: ShippingMethodViewModel?) {
        binding.setViewModel(value)

        // Only an explicit true removes the listener; a null view model leaves the row clickable.
        if (value != null && value.isHidden() == true) {
            this.setOnClickListener(null)
        } else {
            bindClickListener()
        }
    }

    companion object {
        private fun selectRadio(view: CheckoutShippingMethodView, listItemView: View) {
            // Checking only goes one way here: tapping a row that is already checked leaves it
            // checked.
            view.binding.radioButton.isChecked = true
        }
    }
}

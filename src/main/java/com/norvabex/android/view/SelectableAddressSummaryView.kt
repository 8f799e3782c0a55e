/*
 * A constraint layout that inflates the address selection layout into itself and exposes its data
 * binding, so callers can set variables and reach child views. It adds no behaviour of its own.
 */
package com.norvabex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ViewAddressSelectionBinding
import app.resources4.ResourceIds
import com.norvabex.android.R

class SelectableAddressSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: ViewAddressSelectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_address_selection, this, true
    )

}

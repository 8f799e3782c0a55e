/*
 * A vertical, vertically centred error page that inflates an icon-and-label layout. It takes the
 * icon background from the errorPageView styled attributes, paints its own background and shows or
 * hides itself from a DialogModel.
 */
package com.norvabex.android.common.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import app.AttributeIds
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.ResourceIds

import app.ui.binding2.IconLabelBinding

import com.dralanor.coffeeshop.extensions.resColor

import app.dialog.DialogModel
import com.norvabex.android.R

class ErrorPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initialisers run before the init block below, so the binding already exists when
     * init styles the icon.
     */
    private val binding: IconLabelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_generic_error_page, this, true)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL

        val array = context.obtainStyledAttributes(
            attrs, AttributeIds.errorPageView, 0, 0
        )

        // Falls back to defaultIconBackground when iconBackground is absent, and the array must be
        // read here before recycle releases it.
        setBackground(array)

        setBackgroundColor(resColor(R.color.errorPageBackground))
        array.recycle()
    }

    private fun setBackground(attributes: TypedArray) {
        binding.iconView.setBackgroundResource(
            attributes.getResourceId(
                AttributeIds.iconBackground,
                DrawableIds.defaultIconBackground
            )
        )
    }

    fun setViewModel(viewModel: DialogModel) {
        // The binding gets the model even when it is hidden, so the content is already in place if
        // a later model shows the page.
        binding.setViewModel(viewModel)
        visibility = if (viewModel.isHidden) View.GONE else View.VISIBLE
    }
}

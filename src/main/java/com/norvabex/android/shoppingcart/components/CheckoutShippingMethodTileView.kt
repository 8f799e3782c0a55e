/*
 * Draws one shipping-method tile bound to a ShippingMethodViewModel and keeps its look in step
 * with three flags: whether the switch is on, whether the model is hidden, and whether the switch
 * is enabled. Every change to a flag arrives on the main thread and goes into applyState, which
 * redraws colors, background and alpha from all three values together. Tapping the tile turns the
 * switch on, and that change comes back through the on-flag observer to restyle the tile. One
 * subscription container holds the observers; it is swapped for each view model and cancelled on
 * detach.
 */
package com.norvabex.android.shoppingcart.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.StrikeThroughPriceBinding
import androidx.core.content.ContextCompat
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import checkout.shipping2.ShippingMethodViewModel
import app.task.MainThreadScheduler
import app.toggle.ToggleFields
import checkout.shipping2.ShippingMethodBindings

class CheckoutShippingMethodTileView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, int: Int =0) : LinearLayout(context, attributeSet, int) {
    /**
     * Holds only the current view model's observers; setViewModel cancels and replaces it, and
     * detaching cancels it.
     */
    private var subscriptions = CompositeCancellable()
    val binding: StrikeThroughPriceBinding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.checkoutShippingMethodTileView, this, true)

    private fun updateColors(tileIsSelected: Boolean) {
        val resId = if(tileIsSelected) ColorIds.selectedTile else ColorIds.defaultTile

        binding.icon.setColorFilter(ContextCompat.getColor(context, resId))
        binding.discountText.setTextColor(ContextCompat.getColor(context, resId))
        binding.titleText.setTextColor(ContextCompat.getColor(context, resId))
        binding.finalPriceText.setTextColor(ContextCompat.getColor(context, resId))
    }

    /**
     * Selected styling needs the tile to be selected and not hidden, while dimming needs it to be
     * hidden or disabled. For example, selected, hidden and enabled gives default colors and
     * background at alpha 0.3; selected, visible and disabled gives selected styling at alpha 0.3.
     */
    private fun applyState(tileIsSelected: Boolean, tileIsHidden: Boolean, tileIsEnabled: Boolean) {
        var backgroundDrawable: Drawable?

        if(tileIsSelected && !tileIsHidden) {
            updateColors(true)
            backgroundDrawable = ContextCompat.getDrawable(context, DrawableIds.selectedTileBackground)
        } else {
            updateColors(false)
            backgroundDrawable = ContextCompat.getDrawable(context, DrawableIds.tileBackground)
        }

        background = backgroundDrawable
        alpha = if(tileIsHidden || !tileIsEnabled) 0.3f else 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptions.cancel()
    }

    /**
     * A null value only clears the binding's item; the previous subscriptions and click listener
     * stay in place.
     */
    fun setViewModel(value: ShippingMethodViewModel?) {
        binding.setItem(value)
        value?.let { viewModel ->
            subscriptions.cancel()
            // Cancelling first stops a previously bound view model from restyling this tile after
            // it is rebound.
            subscriptions = CompositeCancellable()
            // Draws the current state right away, so the tile is styled before any observer fires.
            applyState(viewModel.selectedMethodSwitch.getOn(), viewModel.isHidden(), viewModel.selectedMethodSwitch.isEnabled())

            viewModel.selectedMethodSwitch
                .observeValue(ToggleFields.IS_ON)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptions, object : SimpleObserver<Boolean?>() {
                    // Each observer takes its own flag from the emission and re-reads the other
                    // two from the view model; a null emission is ignored.
                    override fun onNext(isOn: Boolean?) {
                        isOn?.let {
                            applyState(
                                isOn, viewModel.isHidden(), viewModel.selectedMethodSwitch.isEnabled()
                            )
                        }
                    }
                })

            viewModel
                .observeValue(ShippingMethodBindings.isHidden)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptions, object : SimpleObserver<Boolean?>() {
                    override fun onNext(isHidden: Boolean?) {
                        isHidden?.let {
                            applyState(
                                viewModel.selectedMethodSwitch.getOn(), isHidden, viewModel.selectedMethodSwitch.isEnabled()
                            )
                        }
                    }
                })

            viewModel.selectedMethodSwitch
                .observeValue(ToggleFields.IS_ENABLED)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptions, object : SimpleObserver<Boolean?>() {
                    override fun onNext(isEnabled: Boolean?) {
                        isEnabled?.let {
                            applyState(
                                viewModel.selectedMethodSwitch.getOn(), viewModel.isHidden(), isEnabled
                            )
                        }
                    }
                })

            setOnClickListener { view -> onTileClick(viewModel, view) }
        }
    }

    companion object {
        /**
         * A disabled switch ignores taps; otherwise turning it on is enough, because the IS_ON
         * observer restyles the tile.
         */
        private fun onTileClick(viewModel: ShippingMethodViewModel, view: View) {
            if (viewModel.selectedMethodSwitch.isEnabled()) {
                viewModel.selectedMethodSwitch.setOn(true)
            }
        }
    }
}

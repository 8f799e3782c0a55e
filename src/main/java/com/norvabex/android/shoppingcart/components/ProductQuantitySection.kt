/*
 * Displays a product's price section and, when wired to an add-to-cart area, drives a quantity
 * stepper that slides between the two views. While attached, the section passes itself to its
 * ProductPageModel's setValue, and it passes null after detaching; it also forwards toggle events
 * to an outside listener and resets the model when tapped. Wiring order matters:
 * viewCartQuantityUpdateBinding must be set before sectionAddToCart, because only that setter
 * creates the controller, and setViewModel only seeds quantities into a controller that already
 * exists.
 */
package com.norvabex.android.shoppingcart.components

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding2.ViewCartQuantityUpdateBinding
import app.ui.binding2.PriceInfoBinding
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.extensions.resDrawable
import app.product2.ProductPageListener
import app.product2.ProductPageModel
import app.cart.quantity.AddToCartQuantityController
import app.cart.quantity.ToggleAnimationView
import app.binding2.ViewBinding
import reactive3.CompositeCancellable
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.ResourceIds

class ProductQuantitySection @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?=null,
    int: Int = 0
) : ConstraintLayout(context, attributeSet, int), ProductPageListener, ToggleAnimationView.ToggleAnimationListener {
    /**
     * Set on detach, so toggle changes that arrive after the view has left the window are not
     * forwarded.
     */
    private var detached: Boolean = false
    private val subscriptions: CompositeCancellable = CompositeCancellable()
    val binding: PriceInfoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds.productQuantitySection, this, true)
    private var quantityController: AddToCartQuantityController? = null
    var viewCartQuantityUpdateBinding: ViewCartQuantityUpdateBinding? = null

    /**
     * Each assignment builds a new ToggleAnimationView with this section as its listener; if the
     * binding is still null, no controller is made and the stepper calls below do nothing.
     */
    var sectionAddToCart: View? = null
        set(value) {
            field = value
            viewCartQuantityUpdateBinding?.let {
                quantityController = ToggleAnimationView(it, this)
            }
        }

    var listener: ToggleAnimationView.ToggleAnimationListener? = null

    /**
     * True swaps the background and tints the title, badge and icon with the unavailable color;
     * false restores the normal pair.
     */
    var unavailable: Boolean = false
        set(value) {
            field = value

            background = context.resDrawable(if(value) DrawableIds.unavailableSectionBackground else DrawableIds.sectionBackground)
            val resColor = context.resColor(if(value) ColorIds.unavailableContent else ColorIds.availableContent)
            binding.priceTitle.setTextColor(resColor)
            binding.priceBadge.setColorFilter(resColor, PorterDuff.Mode.SRC_IN)
            binding.priceIcon.setColorFilter(resColor, PorterDuff.Mode.SRC_IN)
        }

    private fun bindClickListener() {
        this.setOnClickListener { onSectionClick(this, it) }
    }

    override fun onPageHidden() {
        showController()
    }

    override fun onPageShown() {}

    override fun onToggleChanged(itemQuantity: Int, enabled: Boolean) {
        if (!detached) {
            listener?.let { it.onToggleChanged(itemQuantity, enabled) }
        }
    }

    /**
     * Unlike onToggleChanged, this is not gated by detached.
     */
    override fun onToggleFinished() {
        listener?.let { it.onToggleFinished() }
    }

    fun removeController() {
        quantityController?.let { it.hideWithReveal(binding.root, sectionAddToCart) }
    }

    /**
     * Signals that the toggle finished before revealing, so the listener hears it even when no
     * controller exists.
     */
    fun showController() {
        onToggleFinished()
        quantityController?.let { it.revealView(binding.root, sectionAddToCart) }
    }

    /**
     * Resets the stepper to the model's minimumQuantity; does nothing without a model, a minimum
     * or a controller.
     */
    fun syncInCartQuantity() {
        binding.detail?.let {
            it.minimumQuantity?.let {
            quantityController?.setInitialQuantity(it)
}
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        binding.detail?.let {
            it.setValue(this)
        }
    }

    /**
     * Setting detached before the rest stops onToggleChanged from forwarding during teardown; the
     * model's reference to this view is then cleared.
     */
    override fun onDetachedFromWindow() {
        detached = true
        super.onDetachedFromWindow()
        removeController()
        binding.detail?.let {
            it.setValue(null)
        }
        subscriptions.cancel()
    }

    fun setViewModel(value: ProductPageModel) {
        binding.detail = value
        // The row binds now (ViewModelAdapter), not on a frame; this binding isn't the row's own.
        binding.executePendingBindings()
        // Hidden with the section (a read-only row, as on the summary): no stepper either.
        sectionAddToCart?.let { ViewBinding.bind(it, value) }
        value.setValue(this)
        // With a controller, a minimum of 2 and a maximum of 10 become a max of 10 and a starting
        // quantity of 2; without one, nothing is seeded.
        quantityController?.let {
            it.setMaxQuantity(value.maximumQuantity.toInt())
            it.setInitialQuantity(value.minimumQuantity.toInt())
        }
    }

    init {
        bindClickListener()
    }

    companion object {
        /**
         * A tap anywhere on the section calls onReset on the bound model, if there is one.
         */
        private fun onSectionClick(productQuantitySection: ProductQuantitySection, view: View) {
            productQuantitySection.binding.detail?.let {
                it.onReset()
            }
        }
    }
}

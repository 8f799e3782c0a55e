/*
 * A ConstraintLayout that shows the product page's add-to-cart button and switches its label and
 * icon between the add and update variants based on the quantity already in the cart.
 * onFinishInflate injects the dependencies, builds the quantity controller and loads both labels,
 * so the quantity methods rely on inflation having finished. The controller's fade callback and
 * the page show events are passed on to the QuantityListener the host sets. While attached, the
 * view is registered with the binding's view model; on detach the quantity section is hidden again
 * and that registration is cleared.
 */
package com.norvabex.android.productdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.ui.resources.Drawables
import app.resources4.AppScope as Injector
import app.ui.binding2.PriceFeeRowBinding as AddToCartButtonViewBinding
import app.product2.ProductPageListener as AddToCartViewListener
import app.injection8.LimitationChecker as FunctionalityHelper
import app.cart.quantity.AddToCartQuantityController as QuantityController
import app.cart.quantity.FadeImageView as QuantitySelectorController
import app.di4.ResourceKey as StringKey
import i18n.Translator as StringSource
import javax.inject.Inject

class AddToCartButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), QuantitySelectorController.FadeListener, AddToCartViewListener {
    @Inject
    lateinit var stringSource: StringSource

    @Inject
    lateinit var functionalityHelper: FunctionalityHelper

    /**
     * The binding is inflated into this layout as the object is built, so the view fields below
     * can read from it before init runs.
     */
    val binding: AddToCartButtonViewBinding = AddToCartButtonViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until onFinishInflate; every use is a safe call, so quantity calls made earlier
     * are ignored.
     */
    private var quantityController: QuantityController? = null
    private val addToCartIcon: ImageView = binding.iconView
    private val addToCartButton: View = binding.promoContainer
    private val addToCartSection: View = binding.feeContainer
    private val addToCartText: TextView = binding.titleView
    private val unavailableButton: View = binding.badgeContainer

    private var listener: QuantityListener? = null
    /**
     * Both labels are set in onFinishInflate and setQuantity reads them, so it must not run before
     * then: reading an unset lateinit throws.
     */
    private lateinit var addToCartLabel: String
    private lateinit var updateCartLabel: String

    init {
        setupClickListener()
        // Shows or hides the unavailable badge from the view model's separator state; does nothing
        // when no view model is bound yet.
        binding.viewModel?.separator?.let {
            ViewHelper.setVisibilityAnimated(unavailableButton, it.isHidden)
        }
    }

    private fun setupClickListener() {
        addToCartButton.setOnClickListener {
            binding.viewModel?.onReset()
        }
    }

    fun hideWithAnimation() {
        // When the limitation check returns true, the button stays as it is and the quantity
        // section is not revealed.
        if (functionalityHelper.applyPurchaseCycleLimitation()) {
            return
        }

        // Fades the icon out over 200 ms, and only then asks the controller to reveal the quantity
        // section in place of the button.
        addToCartIcon.animate().alpha(0f).setDuration(200).withEndAction {
            quantityController?.revealView(addToCartSection, addToCartButton)
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers this view with the bound view model for as long as it is attached;
        // onDetachedFromWindow sets it back to null.
        binding.viewModel?.setValue(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val controller = quantityController
        // Hides the quantity section behind the button again before the view model reference is
        // cleared.
        controller?.hideWithReveal(addToCartSection, addToCartButton)

        binding.viewModel?.setValue(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Injection has to come first because the translator used just below is an injected
        // lateinit field.
        Injector.get().injectMembers(this)

        // The controller receives the included badge, this view as its fade listener and the icon
        // it works with.
        quantityController = QuantitySelectorController(binding.includedBadge, this, addToCartIcon)
        addToCartLabel = stringSource.translate(StringKey.PRODUCT_DETAIL_ADD_TO_CART)
        updateCartLabel = stringSource.translate(StringKey.PRODUCT_DETAIL_UPDATE_CART_QUANTITY)
        addToCartText.text = addToCartLabel
    }

    fun setAddToCardButtonViewListener(addToCardButtonViewListener: QuantityListener) {
        this.listener = addToCardButtonViewListener
    }

    /**
     * Sets the maximum quantity available to buy
     */
    fun setMaxSaleQuantity(maxSaleQuantity: Int?) {
        // A null maximum leaves the controller's previous limit in place.
        if (maxSaleQuantity != null) {
            quantityController?.setMaxQuantity(maxSaleQuantity)
        }
    }

    /**
     * Sets the quantity value that should be displayed
     */
    fun setQuantity(quantityInCart: Int?) {
        // A null quantity counts as zero items in the cart.
        quantityController?.setInitialQuantity(quantityInCart ?: 0)
        val currentText = addToCartText.text.toString()
        // Any positive quantity picks the update label and icon; null, zero or a negative value
        // picks the add pair. For example, 3 gives update and 0 gives add.
        val (text, icon) = if (quantityInCart != null && quantityInCart > 0) {
            updateCartLabel to Drawables.icUpdateCart
        } else {
            addToCartLabel to Drawables.icAddToCart
        }

        // Animates only when the label text changes: it fades the button out over 150 ms, and
        // applyLabel then sets the icon and text and fades it back in.
        if (currentText != text) {
            addToCartButton.animate().alpha(0f).setDuration(150).withEndAction {
                applyLabel(icon, text)
            }.start()
        }
    }

    override fun onFaded(quantity: Int) {
        // Passes the quantity reported by the controller on to the host listener, if one is set.
        listener?.onQuantityChanged(quantity)
    }

    override fun onPageShown() {
        listener?.onUpdateRequested()
    }

    override fun onPageHidden() {
        hideWithAnimation()
    }

    private fun applyLabel(@DrawableRes icon: Int, text: String?) {
        addToCartIcon.setImageResource(icon)
        addToCartText.text = text

        // Fades the button back in over 150 ms, finishing the swap that setQuantity started.
        addToCartButton.animate().alpha(1f).setDuration(150).withEndAction(null).start()
    }

    /**
     * Implemented by the host to receive quantity changes and update requests from this view.
     */
    interface QuantityListener {
        fun onQuantityChanged(quantity: Int)
        fun onUpdateRequested()
    }

    companion object
}

package com.norvabex.android.checkout.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.cameraui.FacePresenterBase
import app.resources4.ResourceIds
import app.ui.binding2.CreditCardFaceBinding

/**
 * Base view for the card flipping animation. Flips the card container when the shown side
 * does not match the state of the view model
 */
class CreditCardFlipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CreditCardFaceBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIds.creditCardFlipLayout,
            this,
            true)

    fun setViewModel(viewModel: FacePresenterBase?) {
        // A null view model leaves the binding and flip state as they were.
        viewModel?.run {
            binding.setViewModel(this)

            val shouldFlip = binding.flipContainer.isShowingFront && !isFrontFacing || binding.flipContainer.isShowingBack && isFrontFacing
            if(shouldFlip) {
                // Only ever sets isFlipped to true. Nothing in this class sets it back to false.
                binding.flipContainer.isFlipped = true
            }
        }
    }
}

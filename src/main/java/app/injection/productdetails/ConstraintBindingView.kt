/*
 * ConstraintLayout that inflates view_product_detail_inspire_bubble as its own child at
 * construction and exposes the generated binding as ViewProductDetailInspireBubbleBinding.
 */
package app.injection.productdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norvabex.android.R
import app.ui.binding2.ViewProductDetailInspireBubbleBinding

class ConstraintBindingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflation happens in the property initializer, so binding is ready as soon as any
     * constructor returns, including when the view is inflated from XML.
     */
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.view_product_detail_inspire_bubble, this, true) as ViewProductDetailInspireBubbleBinding
}

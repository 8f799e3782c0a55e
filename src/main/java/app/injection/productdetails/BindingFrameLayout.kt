/*
 * Custom FrameLayout that, while being constructed, inflates view_expert_rating into itself
 * through data binding and exposes the resulting binding, cast to TextPairBinding, to its owners.
 */
package app.injection.productdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norvabex.android.R
import app.ui.binding2.TextPairBinding

class BindingFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Attach is true, so the inflated root becomes this layout's child.
     */
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.view_expert_rating, this, true) as TextPairBinding
}

/*
 * Row view for a product's online availability: an icon with a background drawable, a subtitle,
 * and a title holding the available quantity. The layout is inflated through data binding while
 * the view is built, and then the init block has AppScope inject stringSource. Both private
 * setters take their text from stringSource, so they depend on that injection having run.
 */
package app.injection.productdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.resources4.AppScope
import com.norvabex.android.R
import app.di4.ResourceKey as StringKey
import app.ui.binding2.CompactBinding
import i18n.Translator

class ProductAvailabilityView : FrameLayout {
    /**
     * Initializers and init blocks run in declaration order after the super constructor, so
     * binding exists before injection and before either setter can run.
     */
    private val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.product_availability, this, true) as CompactBinding

    /**
     * Filled by injectMembers in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringSource : Translator

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        AppScope.get().injectMembers(this)
    }

    private fun setAvailability(isAvailable: Boolean) {
        if (isAvailable) {
            binding.icon.setBackground(getContext().getDrawable(R.drawable.cell_deposit_available))
            binding.icon.setImageResource(R.drawable.cell_available)
            binding.subtitleText.setText(stringSource.translate(StringKey.PRODUCT_DETAILS_ONLINE))
        } else {
            binding.icon.setBackground(getContext().getDrawable(R.drawable.cell_deposit_unavailable))
            binding.icon.setImageResource(R.drawable.cell_unavailable)
            binding.subtitleText.setText(stringSource.translate(StringKey.PRODUCT_DETAIL_AVAILABILITY_ONLINE_NONE))
        }
    }

    /**
     * Any nonzero value, negative ones included, is formatted into the title; zero hides the title
     * and leaves its earlier text in place.
     */
    private fun setQuantity(quantity: Int) {
        if (quantity == 0) {
            // INVISIBLE keeps the title's space, so the row does not shift.
            binding.titleText.setVisibility(View.INVISIBLE)
        } else {
            binding.titleText.setText(stringSource.translate(StringKey.STORE_LOCATOR_AVAILABLE_QUANTITY, quantity))
            binding.titleText.setVisibility(View.VISIBLE)
        }
    }
}

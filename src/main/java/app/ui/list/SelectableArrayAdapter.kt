/*
 * ArrayAdapter that shows each item as a radio button inside a RadioItemView and checks the item
 * at selectedIndex. A click only reports the position to the listener and leaves selectedIndex as
 * it is. To move the check, the caller has to set selectedIndex and have the list redrawn.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.resources4.ResourceIds
import app.ui.binding2.ShippingOptionBinding

open class SelectableArrayAdapter<T>(context: Context) : ArrayAdapter<T>(context, ResourceIds.shippingOptionLayout) {
    interface OnIndexSelectedListener { fun onIndexSelected(position: kotlin.Int) }

    /**
     * Starts at 0, so the first item is checked; an index outside the list checks nothing.
     */
    var selectedIndex = 0
    private var listener: OnIndexSelectedListener? = null

    fun setListener(listener: OnIndexSelectedListener) {
        this.listener = listener
    }

    protected open fun toLabel(value: T): String = value.toString()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A convertView must be a RadioItemView from an earlier call; any other view makes this
        // cast throw.
        val view = (convertView as RadioItemView?) ?: RadioItemView(context)
        getItem(position)?.let { value ->
            view.binding.radioButton.text = toLabel(value)
            view.binding.radioButton.isChecked = position == selectedIndex
            // Setting the click handler on every bind makes a recycled view report its current
            // position; with no listener set, clicks do nothing.
            view.binding.radioButton.setOnClickListener { listener?.onIndexSelected(position) }
        }
        return view
    }

    class RadioItemView(context: Context) : FrameLayout(context) {
        /**
         * Inflates the binding attached to this FrameLayout, so each item view wraps one
         * shippingOptionLayout.
         */
        val binding: ShippingOptionBinding = DataBindingUtil.inflate(/* inflater = */ LayoutInflater.from(context), /* layoutId = */ ResourceIds.shippingOptionLayout, /* parent = */ this, /* attachToParent = */  true)
    }

}

/*
 * ArrayAdapter of DropDownOption values that writes each option's label into the
 * android.R.id.text1 TextView of the given layout. It does this for both the closed view and the
 * drop-down rows, and it inflates only when no convertView can be reused.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.fields.DropDownOption

class LayoutItemAdapter(context: Context, private val layoutResourceId: Int, private val items: List<DropDownOption>) :
    ArrayAdapter<DropDownOption>(context, layoutResourceId, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Delegates to getView, so drop-down rows use the same layout and label.
        val view = getView(position, convertView, parent) ?: LayoutInflater.from(parent.context).inflate(layoutResourceId, parent, false)
        val textView = view?.findViewById<View>(android.R.id.text1) as TextView
        textView.text = items[position].label
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The layout must contain a TextView with id text1, or the cast below fails.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResourceId, parent, false)

        val textView = view?.findViewById<View>(android.R.id.text1) as TextView
        textView.text = items[position].label

        return view
    }
}

package facetlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norvabex.android.R
import facetitem.FacetValueItem

/**
 * Shows facet values, one row of [layoutId] each: the label and the result count; tapping a row
 * runs its item's click.
 */
class FacetValueAdapter(private val layoutId: Int) :
    ListAdapter<FacetValueItem, FacetValueAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.facetValueLabel)
        val count: TextView = view.findViewById(R.id.facetValueCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.label.text = item.label
        holder.count.text = item.count.toString()
        holder.itemView.setOnClickListener { item.onClick() }
    }

    private companion object {
        // Rows stand for the same value when their labels match; the click is not compared.
        val DIFF = object : DiffUtil.ItemCallback<FacetValueItem>() {
            override fun areItemsTheSame(oldItem: FacetValueItem, newItem: FacetValueItem) = oldItem.label == newItem.label
            override fun areContentsTheSame(oldItem: FacetValueItem, newItem: FacetValueItem) =
                oldItem.label == newItem.label && oldItem.count == newItem.count
        }
    }
}

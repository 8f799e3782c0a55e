package app.di2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.recycler.ViewModelAdapter
import app.res.DimenIds
import app.resources4.ResourceIds
import app.row.RowModel
import app.ui.binding2.SimpleImageBinding
import app.ui.list.LayoutMappedAdapter
import com.dralanor.coffeeshop.extensions.resDimen

/**
 * RecyclerView adapter whose items share the parent's width equally.
 */
class LayoutAdapter(layoutId: Int) : LayoutMappedAdapter<RowModel>(layoutId) {
    /**
     * View binding creation
     *
     * @param parent Parent ViewGroup
     * @param viewType ViewType adapter
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewModelAdapter<RowModel>.ViewModelHolder<ViewDataBinding> {
        // The cast throws ClassCastException if rowLayout does not produce a SimpleImageBinding.
        @Suppress("UNCHECKED_CAST")
        val vBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                app.resources4.ResourceIds.rowLayout,
                parent,
                false,
            ) as SimpleImageBinding
        // The width is fixed when the holder is created and is not recomputed on rebind or when
        // itemCount changes.
        vBinding.root.layoutParams =
            LinearLayout.LayoutParams(
                calculateItemWidth(parent),
                parent.context.resDimen(DimenIds.rowItemHeight),
            )
        return ViewModelHolder(vBinding)
    }

    /**
     * Method used to calculate view width
     *
     * @param parent Parent view
     * @return Width to apply
     */
    private fun calculateItemWidth(parent: View): Int {
        // Example: width 1080, margin 24, 3 items gives (1080 - 48) / 3 = 344; integer division
        // drops any remainder.
        return if (itemCount == 0) {
            // With no items, the full width is used, which avoids division by zero.
            parent.width
        } else {
            (parent.width - parent.context.resDimen(DimenIds.rowHorizontalMargin) * 2) / itemCount
        }
    }
}

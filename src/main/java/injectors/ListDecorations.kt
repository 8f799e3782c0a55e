package injectors

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.DividerItemDecoration

/**
 * The row divider of the cart's lists: the theme's list divider, drawn vertically between rows.
 */
object ListDecorations {
    @JvmStatic
    fun create(context: Context): RecyclerView.ItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
}

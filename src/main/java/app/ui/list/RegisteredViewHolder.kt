/*
 * RecyclerView holder whose members AppScope injects as soon as it is constructed.
 */
package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources4.AppScope

class RegisteredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        AppScope.get().injectMembers(this)
    }
}

package app.di

import android.content.Context
import app.model4.OriginInfo
import app.ui.list.SelectableArrayAdapter

class SortOptionAdapter(context: Context) :
    SelectableArrayAdapter<OriginInfo>(context) {
    /**
     * Each option's label is its translated name (getOrigin), so options with the same name look
     * alike.
     */
    override fun toLabel(value: OriginInfo): String {
        return value.origin
    }
}

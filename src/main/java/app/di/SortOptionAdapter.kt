package app.di

import android.content.Context
import app.model4.OriginInfo
import app.ui.list.SelectableArrayAdapter

class SortOptionAdapter(context: Context) :
    SelectableArrayAdapter<OriginInfo>(context) {
    /**
     * Each option's label is its displayName(), so options with the same name look alike.
     */
    override fun getItemLabel(value: OriginInfo): String {
        return value.displayName()
    }
}

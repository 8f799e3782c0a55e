/*
 * Builds a themed sort-option dialog. The constructor fills a SortOptionAdapter from the given
 * list, highlights the current sort when it is in that list, and then sets the title and the
 * adapter. A tap reaches the adapter's index listener, which finds the option at that index and
 * passes it to the caller's Listener.
 */
package app.di

import android.app.AlertDialog
import android.content.Context
import android.view.ContextThemeWrapper
import app.di4.ResourceKey
import app.model4.OriginInfo
import app.resources4.AppScope
import app.resources4.ResourceIdsE
import app.ui.list.SelectableArrayAdapter
import i18n.Translator
import javax.inject.Inject

class SortOptionsDialog : AlertDialog.Builder {
    @Inject
    lateinit var stringSource: Translator
    private var sortOptionsDialogListener: Listener? = null
    private val adapter: SortOptionAdapter

    constructor(
        context: Context,
        sortOptionsDialogListener: Listener,
        sortingOptions: List<OriginInfo>,
        selectedSort: OriginInfo
    ) : super(ContextThemeWrapper(context, ResourceIdsE.dialogTheme)) {
        this.sortOptionsDialogListener = sortOptionsDialogListener
        // Injection must happen before setTitle, because setTitle reads the lateinit stringSource,
        // which throws if read before it is set.
        AppScope.get().injectMembers(this)
        adapter = SortOptionAdapter(context)
        populateOptions(sortingOptions, selectedSort)
        setTitle(stringSource.translate(ResourceKey.SEARCH_RESULTS_SORT))
        // No click listener is given here, so taps are handled only by the listener that
        // populateOptions puts on the adapter.
        setAdapter(adapter, null)
    }

    interface Listener {
        fun onSortOptionSelected(originInfo: OriginInfo?)
    }

    private class SortOptionClickListener(
        private val sortingOptions: List<OriginInfo>,
        private val dialog: SortOptionsDialog
    ) : SelectableArrayAdapter.OnIndexSelectedListener {
        override fun onIndexSelected(position: Int) {
            // The position matches this list because the adapter was filled from the same list in
            // the same order.
            val originInfo = sortingOptions[position]
            dialog.sortOptionsDialogListener!!.onSortOptionSelected(originInfo)
        }
    }

    private fun setClickListener(sortingOptions: List<OriginInfo>) {
        adapter.setListener(SortOptionClickListener(sortingOptions, this))
    }

    private fun selectSortOption(sortingOptions: List<OriginInfo>, selectedSort: OriginInfo?) {
        // indexOf matches by equals, so a null or missing selectedSort gives -1 and leaves the
        // selection as it was.
        val pos = sortingOptions.indexOf(selectedSort)
        if (pos >= 0) {
            adapter.selectedIndex = pos
        }
    }

    private fun populateOptions(sortingOptions: List<OriginInfo>, selectedSort: OriginInfo?) {
        adapter.addAll(sortingOptions)
        selectSortOption(sortingOptions, selectedSort)
        setClickListener(sortingOptions)
    }
}

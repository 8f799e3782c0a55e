/*
 * Shows a title made from the searched term, with a list of suggested terms below it. The
 * constructor inflates the layout into this view and injects the translator. It then wires the
 * suggestions list: its adapter, a layout manager that does not scroll, and an inset divider.
 * setDidYouMeanViewData formats the title through the injected translator and passes the
 * suggestions to the adapter. setListener passes the tap listener to that same adapter.
 */
package com.norvabex.android.search.results

import app.Colors
import app.di4.AppScope as Injector
import app.NavigationDelegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.dralanor.coffeeshop.util.screen.DimenUtils

import databinding.SearchResultsDidYouMeanViewBinding

import didyoumean.DidYouMeanViewData

import divider.DividerDecoration

import i18n.Translator as LocalizedStringSource

import searchterm.SearchTermFormatter

class SearchResultsDidYouMeanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    val merlot: Int by lazy { ContextCompat.getColor(context, Colors.merlot) }
    private val binding: SearchResultsDidYouMeanViewBinding
    private val adapter: DidYouMeanAdapter

    lateinit var localizedStringSource: LocalizedStringSource

    init {
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout.
        binding = SearchResultsDidYouMeanViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Injection runs in the constructor, before any setDidYouMeanViewData call can read
        // localizedStringSource.
        Injector.component().inject(this)

        adapter = DidYouMeanAdapter()
        binding.didYouMeanList.adapter = adapter
        // Vertical scrolling is turned off, so the list never scrolls on its own.
        binding.didYouMeanList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }

        val divider = DividerDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable: Drawable? = ContextCompat.getDrawable(context, NavigationDelegate.searchResultsDivider)
        // If the drawable cannot be resolved, setDrawable is skipped and the decoration keeps the
        // drawable it already had.
        if (drawable != null) {
            divider.setDrawable(drawable)
        }
        // Converts a 10 dp inset to pixels for this screen's density.
        divider.setInset(DimenUtils.getDensityPixels(context, 10f))
        // No divider is drawn after the last suggestion.
        divider.setShowLastDivider(false)
        binding.didYouMeanList.addItemDecoration(divider)
    }

    private fun formatSearchTerm(didYouMeanViewData: DidYouMeanViewData): String {
        return SearchTermFormatter.format(didYouMeanViewData.searchTerm(), localizedStringSource, context)
    }

    fun setDidYouMeanViewData(didYouMeanViewData: DidYouMeanViewData) {
        binding.didYouMeanTitle.text = formatSearchTerm(didYouMeanViewData)
        adapter.setSuggestions(didYouMeanViewData.suggestions())
    }

    fun setListener(listener: DidYouMeanAdapter.Listener) {
        adapter.setListener(listener)
    }
}

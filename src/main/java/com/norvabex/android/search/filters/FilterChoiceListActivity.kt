/*
 * Shows a filter choice list built from FilterChoiceListNavigationData that createIntent
 * serializes into the intent. The view model delegate decodes that JSON for
 * FilterListViewModel.createRoute, onCreate finishes early when the data is absent, and close
 * finishes the activity.
 */
package com.norvabex.android.search.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import filtersview.showFilterChoiceList
import kotlinx.serialization.json.Json
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.filter.FilterChoiceListNavigationData
import search.filter.FilterListViewModel

class FilterChoiceListActivity : PilotActivity<FilterListViewModel, CloseableNavigation>(), CloseableNavigation {

    /**
     * This lambda runs only when the view model is first created, so decoding happens then, not at
     * construction.
     */
    private val viewModel : FilterListViewModel by viewModel(
        parameters = {
            FilterListViewModel.createRoute(
                getSerializedData().let {
                    Json.decodeFromString(FilterChoiceListNavigationData.serializer(), it)
                }
            )
        }
    )

    @Composable
    override fun Content(viewModel: FilterListViewModel) {
        showFilterChoiceList(viewModel)
    }

    override fun getScreenViewModel(): FilterListViewModel {
        return viewModel
    }

    override fun close() {
        finish()
    }

    companion object {
        fun createIntent(navigationData: FilterChoiceListNavigationData, context: Context) : Intent {
            // The data must be written with the same serializer the delegate decodes with.
            return Intent(context, FilterChoiceListActivity::class.java)
                .let { it.putSerializedData(navigationData, FilterChoiceListNavigationData.serializer()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without navigation data in the intent the screen closes right away.
        if(hasSerializedData()) {
            super.onCreate(savedInstanceState)
        } else {
            finish()
            // super.onCreate is still called after finish() because Android throws if an
            // activity's onCreate skips it, and finish only schedules the close.
            super.onCreate(savedInstanceState)
        }
    }
}

/*
 * Hosts the item filters screen. ItemFiltersNavigationData arrives in the intent as JSON, is
 * decoded inside the Koin view model delegate and handed to FilterChoiceListViewModel.createRoute,
 * and FiltersScreenView draws the result. As the FilterChoiceListView, the activity opens
 * FilterChoiceListActivity for a chosen filter and finishes on close.
 */
package com.norvabex.android.search.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import search.filters.FiltersScreenView
import kotlinx.serialization.json.Json
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.filter.FilterChoiceListNavigationData
import search.filter.FilterChoiceListView
import search.filter.FilterChoiceListViewModel
import search.filter.ItemFiltersNavigationData

class FiltersActivity : PilotActivity<FilterChoiceListViewModel, FilterChoiceListView>(), FilterChoiceListView {


    /**
     * The lambda runs on first view model access, after onCreate has confirmed the serialized data
     * exists.
     */
    private val viewModel : FilterChoiceListViewModel by viewModel(
        parameters = {
            FilterChoiceListViewModel.createRoute(
                getSerializedData().let {
                    Json.decodeFromString(ItemFiltersNavigationData.serializer(), it)
                }
            )
        }
    )

    override fun navigateTo(navigationData: FilterChoiceListNavigationData) {
        // FilterChoiceListActivity's own createIntent serializes the data with the serializer that
        // activity decodes with.
        startActivity(FilterChoiceListActivity.createIntent(navigationData, this))
    }

    @Composable
    override fun Content(viewModel: FilterChoiceListViewModel) {
        FiltersScreenView(viewModel)
    }

    override fun getScreenViewModel(): FilterChoiceListViewModel {
        return viewModel
    }

    override fun close() {
        finish()
    }
    companion object {
        fun createIntent(navigationData: ItemFiltersNavigationData, context: Context) : Intent {
            // ItemFiltersNavigationData.serializer() here must match the one used in the viewModel
            // delegate.
            return Intent(context, FiltersActivity::class.java)
                .let { it.putSerializedData(navigationData, ItemFiltersNavigationData.serializer()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without navigation data in the intent the screen closes right away.
        if(hasSerializedData()) {
            super.onCreate(savedInstanceState)
        } else {
            finish()
            // super.onCreate must still run after finish(), because Android throws when an
            // activity's onCreate skips it.
            super.onCreate(savedInstanceState)
        }
    }
}

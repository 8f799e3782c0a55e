/*
 * Hosts the filters screen: it gets a FiltersScreenViewModel through a provider and factory,
 * attaches itself as the view, and binds the layout, toolbar and filter list. Once subscribed, the
 * toolbar title follows the view model's title field, and the filter list is refilled through
 * FiltersObserver whenever any of the three filter fields emits. Picking a facet opens a separate
 * list screen, and the chosen value returns to the view model through onActivityResult. The menu
 * action and the final result are both driven by the view model.
 */
package com.norvabex.android.search.filters

import rx.SimpleSubscriber
import reactive3.CompositeCancellable as SubscriptionManager

import threading.Schedulers

import app.resources4.ViewIds as Ids
import app.ids2.LayoutIds as Layouts
import res.Menus

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.f2prateek.dart.InjectExtra
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.ViewModelActivity

import databinding.ActivityFiltersV2Binding

import facets.Facet

import fields.Field

import filter.FilterFields
import filter.FiltersScreenView
import filter.FiltersScreenViewModel

import recycler.FiltersAdapter

import screen.ScreenFields

import search.FilterableViewData

import viewmodel.LifecycleViewModelHolder
import viewmodel.ViewModelHolder
import viewmodel.ComponentViewModelFactory

class FiltersV2Activity : ViewModelActivity(), FiltersScreenView  {

    @InjectExtra
    @JvmField
    var disableAvailability: Boolean? = null

    /**
     * Passed to the ViewModel factory in initialize, so it must already be set by the time that
     * runs.
     */
    @InjectExtra
    lateinit var filterableViewData: FilterableViewData

    private lateinit var binding: ActivityFiltersV2Binding
    private lateinit var viewModel: FiltersScreenViewModel
    private lateinit var adapter: FiltersAdapter

    companion object {
        /**
         * Subscribes a FiltersObserver on the main thread to the given fields and registers it
         * with the activity's subscriptions.
         */
        private fun observeFilters(filtersActivity: FiltersV2Activity, observedFilters: List<Field<*>>, subscriptions: SubscriptionManager) {
            filtersActivity.viewModel.observeFields(observedFilters)
                .observeOn(Schedulers.mainThread())
                .subscribe(subscriptions, FiltersObserver(filtersActivity))
        }
    }

    /**
     * The result intent carries the view data under "search_result_view_data" with RESULT_OK, and
     * the screen then closes.
     */
    override fun setResultAndFinish(searchResultViewData: FilterableViewData?) {
        val intent = createResultIntent()
        intent.putExtra("search_result_view_data", searchResultViewData)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun openFacetSelection(facet: Facet) {
        val intent = Henson.with(this).filtersStandaloneList().facet(facet).build()
        // The request code 15 is the one onActivityResult checks before applying a facet value.
        startActivityForResult(intent, 15)
    }

    override fun initialize(savedInstanceState: Bundle?, subscriptions: SubscriptionManager) {
        super.initialize(savedInstanceState, subscriptions)

        val activityLifecycle: Lifecycle? = lifecycle
        val searchResultViewModelProvider = ViewModelProviders.of(this, ComponentViewModelFactory(viewModelComponentFactory, FiltersScreenViewModel::class.java, activityLifecycle, filterableViewData))
        // The provider stores the holder under the class's canonical name, so the same holder is
        // returned for this activity on later calls.
        val viewModelKey = FiltersScreenViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder is used, otherwise the holder is bound to it first
        val filtersViewModel = if (activityLifecycle == null) {
            searchResultViewModelProvider.get(viewModelKey, ViewModelHolder::class.java).getViewModel() as FiltersScreenViewModel
        } else {
            val viewModelHolder = searchResultViewModelProvider.get(viewModelKey, LifecycleViewModelHolder::class.java)
            viewModelHolder.bindLifecycle(activityLifecycle)
            viewModelHolder.getViewModel() as FiltersScreenViewModel
        }
        // The view model must be assigned before the binding is created, because the binding
        // receives it right after.
        viewModel = filtersViewModel.also {
            it.attachView(this)
        }

        binding = DataBindingUtil.setContentView(this, Layouts.activity_filters_v2)
        binding.setViewModel(viewModel)

        // The adapter draws into the recycler view it is given. It is the list that
        // FiltersObserver later fills through getAdapter.
        adapter = FiltersAdapter(binding.filtersRecyclerView)
        binding.filtersRecyclerView.setHasFixedSize(false)
        binding.filtersRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.filtersRecyclerView.adapter = adapter

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateMenu(menu: Menu, subscriptions: SubscriptionManager): Boolean {
        menuInflater.inflate(Menus.menu_filters, menu)
        val item = menu.findItem(Ids.filters_menu_action)
        // The title is read from the view model only when the menu is created.
        item.title = viewModel.getMenuAction().title
        return true
    }

    /**
     * Only valid after initialize, since adapter is lateinit.
     */
    fun getAdapter(): FiltersAdapter {
        return adapter
    }

    override fun subscribeToViewModel(subscriptions: SubscriptionManager) {
        super.subscribeToViewModel(subscriptions)

        viewModel.observeField(ScreenFields.title)
            .observeOn(Schedulers.mainThread())
            .subscribe(subscriptions, object : SimpleSubscriber<String>() {
                override fun onNext(toolbarTitle: String?) {
                    binding.toolbar.title = toolbarTitle
                }
            })
        // The order here does not change the list order. FiltersObserver reads all three fields
        // and always places top, middle, then bottom.
        val observedFilters = listOf(FilterFields.bottomFilters, FilterFields.middleFilters, FilterFields.topFilters)
        // Filter observation starts 300 ms later, posted on the recycler view but using this
        // call's subscriptions.
        binding.filtersRecyclerView.postDelayed({ observeFilters(this@FiltersV2Activity, observedFilters, subscriptions) }, 300)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch on the screen, whatever its target, marks the adapter as touched before
        // normal dispatch.
        adapter.setTouched(true)
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results from the facet selection request are handled; all others are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 15) {
            val facet = data?.getSerializableExtra("facet")
            val facetValue = data?.getSerializableExtra("facetValue")
            // Both extras must be present. The casts assume they hold a Facet and a Facet.Value.
            if (data != null && facet != null && facetValue != null) {
                viewModel.selectFacetValue(facet as Facet, facetValue as Facet.Value)
            }
        }
    }

    @Suppress("DEPRECATION")
    public override fun onBackPressed() {
        ViewHelper.closeSoftInput(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the adapter, then unbinds the binding, after the base class has finished its
        // own teardown.
        adapter.dispose()
        binding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Ids.filters_menu_action) {
            // If the view model's action is null, nothing runs. The item is still passed on to the
            // base class.
            viewModel.getMenuAction().getAction()?.execute()
        }
        return super.onOptionsItemSelected(item)
    }

}

/*
 * Shows the values of one facet in a list and hands the chosen value back as a result before
 * finishing. The facet field must be injected first, because onCreateWithSubscriptions passes it
 * to the view model factory. That method binds the layout, obtains the screen view model, attaches
 * this activity to it and wires the adapter to the recycler view. onStartWithSubscriptions then
 * feeds the view model's title and facet-value streams into the toolbar and the adapter on the
 * main thread. onFacetSelected is the single exit with a result.
 */
package com.norvabex.android.search.filters

import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvabex.android.R
import com.norvabex.android.common.activity.ResultActivity
import reactive3.SimpleObserver as Subscriber
import reactive3.CompositeCancellable as SubscriptionManager
import filterviewmodel.FacetSelectionListener
import filterviewmodel.FiltersStandaloneListScreenViewModel
import filterviewmodel.ViewModelKeys
import threading.Schedulers
import viewmodel.LifecycleViewModelHolder as LifecycleViewModel
import viewmodel.ViewModelHolder as PlainViewModel
import viewmodel.ComponentViewModelFactory
import facets.Facet
import facetitem.FacetValueItem
import facetlist.FacetValueAdapter
import bindings.FiltersStandaloneListBinding

class FiltersStandaloneListActivity : ResultActivity(), FacetSelectionListener {

    private lateinit var binding: FiltersStandaloneListBinding
    /**
     * This field is set in onCreateWithSubscriptions and read in onStartWithSubscriptions, so
     * start must never run before create.
     */
    private lateinit var viewModel: FiltersStandaloneListScreenViewModel
    private lateinit var adapter: FacetValueAdapter
    /**
     * Assigned from the "facet" extra. It must be set before onCreateWithSubscriptions, which
     * passes it to ComponentViewModelFactory.
     */
    lateinit var facet: Facet

    /**
     * facetValue may be null, and it is stored under "facetValue" as given.
     */
    override fun onFacetSelected(facet: Facet, facetValue: Facet.Value?) {
        resultIntent().let {
            it.putExtra("facet", facet)
            it.putExtra("facetValue", facetValue)
        }
        finish()
    }

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: SubscriptionManager
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filters_standalone_list)
        // The nullable declared type is what makes the plain-holder branch below reachable.
        val activityLifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(viewModelComponentFactory, FiltersStandaloneListScreenViewModel::class.java, activityLifecycle, facet)
        )
        // The same key is used in both branches, so the provider returns a holder it already
        // stores for this key instead of building a new one.
        val key = FiltersStandaloneListScreenViewModel::class.java.canonicalName ?: ""
        // Without a lifecycle the plain holder is used; otherwise the holder is bound to the lifecycle first
        viewModel = if (activityLifecycle == null) {
            provider.get(key, PlainViewModel::class.java).viewModel as FiltersStandaloneListScreenViewModel
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            // The holder is bound to the activity lifecycle before its view model is read.
            holder.bindLifecycle(activityLifecycle)
            holder.viewModel as FiltersStandaloneListScreenViewModel
        }
        // This activity is passed in as the FacetSelectionListener, whose onFacetSelected sets the
        // result and finishes.
        viewModel.attach(this)
        binding.viewModel = viewModel

        // The adapter starts empty and is filled only by the facetValueButtons observer in
        // onStartWithSubscriptions.
        adapter = FacetValueAdapter(R.layout.item_facet_value)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        subscriptionManager: SubscriptionManager
    ): Boolean {
        return true
    }

    override fun onStartWithSubscriptions(subscriptionManager: SubscriptionManager) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Both subscriptions are registered on the subscriptionManager passed to this start call.
        viewModel
            .observe(ViewModelKeys.title)
            .observeOn(Schedulers.mainThread())
            .subscribe(
                subscriptionManager,
                object : Subscriber<String>() {
                    override fun onNext(value: String?) {
                        // A null value is assigned as is, which clears the title.
                        binding.toolbar.title = value
                    }
                }
            )
        viewModel
            .observe(ViewModelKeys.facetValueButtons)
            .observeOn(Schedulers.mainThread())
            .subscribe(
                subscriptionManager,
                object : Subscriber<List<FacetValueItem>>() {
                    override fun onNext(value: List<FacetValueItem>?) {
                        // A null list is skipped, so the adapter keeps the list it last received.
                        value?.let{
                            adapter.submitList(it)
                        }
                    }
                }
            )
    }

    companion object {
        const val VALUE_LIMIT = 8
    }

}

/*
 * Shows search results inside a stack fragment under a styled toolbar. The intent carries
 * `SearchResultsNavigationData` as a serialized extra, and creation stops with `finish()` when
 * that extra is missing. On a fresh start, the stack fragment is added synchronously under a fixed
 * tag. A results fragment built from the decoded data is then pushed into it. On recreation, that
 * step is skipped because the fragment manager restores the stack fragment under its tag.
 */
package com.norvabex.android.search.searchresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.dralanor.coffeeshop.extensions.resColor
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.main.StackFragment
import app.resources4.ColorIds
import app.resources4.ResourceIds
import app.resources4.ResourceIdBlockA
import app.ui.binding2.ActivitySearchResultsBinding
import itemlist.SearchResultsNavigationData
import itemlist.SearchResultsScreenViewModel
import itemlist.SearchResultsViewModelImpl
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import reactive3.CompositeCancellable
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductSearchResultsActivity : BaseActivity() {
    /**
     * Assigned only when the extra is present. Reading it on the early-finish path would throw
     * `UninitializedPropertyAccessException`.
     */
    protected lateinit var binding: ActivitySearchResultsBinding

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable,
    ) {
        // The base `onCreateWithSubscriptions` is still called before returning, just as on the
        // normal path.
        if (!hasSerializedData()) {
            finish()
            super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
            return
        }
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

        binding = DataBindingUtil.setContentView(this, ResourceIds.productSearchResultsLayout)
        setContentView(binding.coordinator)
        setupToolbar()

        // On recreation the FragmentManager restores the stack fragment under its tag, with the
        // results already in it, so both are added only on a fresh start.
        if(savedInstanceState == null) {
            addStackFragment()
            // The navigation data is decoded again here. The toolbar is handed to the stack
            // fragment along with the results fragment.
            val fragment = SearchResultsFragment.newInstance(getNavigationData())
            getStackFragment().transitionTo(fragment, null, binding.toolbar)
        }
    }

    private val viewModel: SearchResultsScreenViewModel<*> by viewModel<SearchResultsViewModelImpl>(
        parameters = { SearchResultsScreenViewModel.toNavigationState(getNavigationData()) },
    )

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setShowLogo(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The colour is read from resources and applied as a plain background colour.
        val toolbarBackgroundRed = resColor(ColorIds.toolbarBackground)
        binding.toolbar.setBackgroundColor(toolbarBackgroundRed)
    }

    private fun getNavigationData(): SearchResultsNavigationData {
        // The extra is decoded on every call, and the call throws if the extra is missing or
        // malformed. It is called only after the `hasSerializedData()` check.
        return Json.decodeFromString(SearchResultsNavigationData.serializer(), getSerializedData())
    }

    private fun getStackFragment(): StackFragment {
        // Casting a null lookup throws, so this needs `addStackFragment` or fragment restoration
        // to have already run.
        return supportFragmentManager.findFragmentByTag(STACK_FRAGMENT_TAG) as StackFragment
    }

    private fun addStackFragment() {
        supportFragmentManager.beginTransaction()
            .add(
                ResourceIdBlockA.stackFragmentContainer, Fragment.instantiate(
                    this,
                    StackFragment::class.java.name
                ) as StackFragment,
                STACK_FRAGMENT_TAG,
            )
            .commit()
        // Executing the commit immediately lets `getStackFragment` find the fragment by tag on the
        // very next line. With an asynchronous commit, that lookup would return null.
        supportFragmentManager.executePendingTransactions()
    }

    companion object {
        /**
         * This one tag links the fragment added in `addStackFragment` to the lookup in
         * `getStackFragment`.
         */
        private const val STACK_FRAGMENT_TAG = "product_search_results_stack_fragment"

        fun createIntent(
            context: Context,
            navigationData: SearchResultsNavigationData
        ): Intent {
            // Stores the navigation data with the serializer that `getNavigationData` uses to
            // decode it.
            return Intent(context, ProductSearchResultsActivity::class.java).putSerializedData(
                navigationData,
                SearchResultsNavigationData.serializer(),
            )
        }
    }
}

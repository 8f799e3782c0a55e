/*
 * Hosts a Compose screen driven by FentaVikViewModel, with the activity acting as its own
 * FentaVikView. The controller is built through createViewModel only when first read, Content
 * hands the view model to renderFentaVik, refreshContent switches to the search section, and
 * showNavigationData opens the product list activity for the given navigation data.
 */
package com.norvabex.android.fentaVik

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.injection8.BaseVMDActivity
import com.norvabex.android.search.searchresults.InspireProductListActivity
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikView
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModel
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModelController
import inspire.productlist.InspireProductListNavigationData as ProductListNavigationData
import app.navigation2.MainSection
import app.fentaVik.renderFentaVik

class FentaVikActivity :
        FentaVikView,
        BaseVMDActivity<FentaVikViewModelController, FentaVikViewModel, FentaVikView, Unit>() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FentaVikActivity::class.java)
        }
    }

    /**
     * Lazy, so createController runs once, on the first read of controller, and every later read
     * returns that same instance.
     */
    private val controllerLazy = lazy(::createController)

    override fun refreshContent() {
        onSectionSelected(MainSection.SECTION_SEARCH)
    }

    override fun showNavigationData(navigationData: ProductListNavigationData) {
        // Wrapped in runOnUiThread so that a call arriving on a background thread still starts the
        // activity on the main thread.
        runOnUiThread {
            startActivity(InspireProductListActivity.createIntent(navigationData, context = this))
        }
    }

    private fun createController(): FentaVikViewModelController {
        return createViewModel(FentaVikViewModelController::class)
    }

    @Composable
    override fun Content(viewModel: FentaVikViewModel) {
        renderFentaVik(viewModel)
    }

    override val controller: FentaVikViewModelController
        get() = controllerLazy.value


}

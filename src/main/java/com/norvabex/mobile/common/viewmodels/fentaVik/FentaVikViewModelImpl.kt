/*
 * Backs a screen listing transactions from the repository. Each list state becomes item view
 * models, a loading flag and an empty-state view whose hidden flag follows the same shared flow.
 * Navigation goes through a view fetched from navigationDelegateProvider on every action, so
 * actions do nothing while it returns null. This class also acts as navigator and search listener
 * for its items and empty view.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.norvabex.mobile.common.viewmodels.shared.DefaultVMDToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.VMDToolbarViewModel
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import app.catalog.ViewModelFactory
import flow.extensions.shareInWhileSubscribed
import i18n.I18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import inspire.productlist.InspireProductListNavigationData
import app.resources5.ImageAsset
import result.dataOrNull
import app.inspire3.ProductTransaction
import app.inspire3.TransactionsRepository
import app.translation.TranslationKey
import app.state.anyLoading

@PublishedSubClass(superClass = VMDLifecycleViewModelImpl::class)
class FentaVikViewModelImpl(
    coroutineScope: CoroutineScope,
    private val navigationDelegateProvider: () -> FentaVikView?,
    private val i18N: I18n,
    fentaVikRepository: TransactionsRepository,
    private val viewModelFactory: ViewModelFactory
) : BaseFentaVikViewModelImpl(
    coroutineScope = coroutineScope,
    fentaVikInitialValue = emptyList(),
    isLoadingInitialValue = true
),
    FentaVikViewModel,
    ProductsListNavigator,
    SearchListener {

    override val noInternetViewModel: NoInternetViewModel = viewModelFactory.noInternetViewModel(
        coroutineScope = coroutineScope
    )

    /**
     * Declared above init because Kotlin runs initializers in order, and the launched coroutine
     * reads this flow. Sharing lets the item list, the loading flag and the empty view use one
     * repository subscription.
     */
    private val fentaVikFlow =
        fentaVikRepository.getTransactions().shareInWhileSubscribed(coroutineScope).distinctUntilChanged()

    init {
        // Placeholder bindings give the UI an empty, loading state until the background coroutine
        // swaps in the real flows.
        bindFentaVik(flowOf(emptyList()))
        bindIsLoading(flowOf(true))

        coroutineScope.launch(Dispatchers.Default) {
            initializeFentaVikFlow()
        }
    }

    override val toolbar: VMDToolbarViewModel = DefaultVMDToolbarViewModelImpl(
        titleInitialValue = text(i18N.translate(TranslationKey.MORE_INFO_INSPIRE_TRANSACTION)),
        rightButtonInitialValue = buttonWithImage(ImageAsset.Close, {
            navigationDelegateProvider()?.close()
        }),
        coroutineScope = coroutineScope
    )

    /**
     * The onStart emission of true keeps the empty view hidden until the first state arrives. The
     * hidden binding is only set when the factory returns a VMDViewModelImpl.
     */
    override val emptyViewModel = viewModelFactory.emptyFentaVikViewModel(
        navigationDelegateProvider = { this },
        coroutineScope = coroutineScope
    ).apply {
        // Hidden while loading or when there are transactions to show
        (this as? VMDViewModelImpl)?.bindHidden(
            fentaVikFlow.map { listStateAny ->
                anyLoading(listStateAny) || !listStateAny.dataOrNull().isNullOrEmpty()
            }.onStart { emit(true) }
        )
    }

    private suspend fun initializeFentaVikFlow() {
        // States without data are dropped by mapNotNull, so the bound list keeps its last items.
        // Every emission with data builds new item view models.
        val inspireTransactionViewModels = fentaVikFlow
            .mapNotNull { it.dataOrNull()?.map { inspireTransaction -> viewModelFactory.inspireTransactionItemViewModel(inspireTransaction, { this@FentaVikViewModelImpl }, coroutineScope) } }

        // Mapping is set up on Default, but binding is switched to Main.
        withContext(Dispatchers.Main) {
            bindFentaVik(inspireTransactionViewModels)
            bindIsLoading(fentaVikFlow.map { anyLoading(it) })
        }
    }

    /**
     * Item view models call this with their products. The translated message is what the product
     * list shows when it has nothing to display.
     */
    override fun navigateToProductsList(productTransactions: List<ProductTransaction>) {
        val navigationData = InspireProductListNavigationData(
            productTransactions = productTransactions,
            customEmptyMessage = i18N.translate(TranslationKey.POINTS_STATEMENT_PRODUCT_DETAILS_UNAVAILABLE)
        )
        navigationDelegateProvider()
            ?.showNavigationData(navigationData)
    }

    override fun openSearch() {
        // Forwards to the view's refreshContent. It does nothing when no view is attached.
        navigationDelegateProvider()?.refreshContent()
    }
}

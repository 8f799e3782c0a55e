/*
 * Shows the featured categories from the use case as text-and-image buttons under a translated
 * title. One shared flow of button lists feeds both the item binding and the hidden binding. The
 * section is hidden whenever the latest list is empty. A connectivity observer, launched in the
 * same scope, asks the use case to refresh. Fresh data then reaches the buttons through that
 * shared flow.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

import categories.CategoriesUseCase
import connectivity.ConnectivityStatusUseCase
import flows.mapItems
import i18n.I18n
import app.translation.TranslationKey as LocalizedStringKey

class FeaturedCategoriesViewModelImpl(
    private val navigationDelegateProvider: () -> FeaturedCategoriesDelegate?,
    private val categoriesUseCase: CategoriesUseCase,
    private val connectivityStatusUseCase: ConnectivityStatusUseCase,
    coroutineScope: CoroutineScope,
    i18N: I18n,
) : BaseFeaturedCategoriesViewModelImpl(emptyList(), coroutineScope = coroutineScope),
    FeaturedCategoriesViewModel {
    /**
     * shareIn means the hidden and items bindings share one upstream collection instead of
     * building buttons twice. Lazily starts it at the first subscriber and never stops it within
     * the scope. Replay 1 gives later collectors the last list.
     */
    private val categories = buildCategories().shareIn(coroutineScope, SharingStarted.Lazily, 1)
    override val title: VMDTextViewModelImpl

    init {
        // An empty list, for example with no featured categories, hides the whole section.
        bindHidden(categories.map { it.isEmpty() })
        bindFeaturedCategories(categories)
        observeConnectivityStatus()
        // title is a val without an initializer, so it must be assigned exactly once in init.
        title =
            text(
                i18N.translate(LocalizedStringKey.SEARCH_HOME_FEATURED_CATEGORIES_TITLE),
            )
    }

    /**
     * As in the Drada Dor list, the delegate is fetched at tap time, so a missing delegate turns
     * the tap into a no-op.
     */
    private fun buildCategories() = categoriesUseCase.getFeaturedCategories().mapItems { categoryViewData ->
        buttonWithTextImage(
            categoryViewData.title().text(),
            categoryViewData.imageUrl(),
            { navigationDelegateProvider()?.onCategorySelected(categoryViewData) },
        )
    }

    // Refreshes the categories each time connectivity is reported as available.
    private fun observeConnectivityStatus() {
        // filter { it } drops false values, so losing connectivity triggers nothing. Each true
        // value, even a repeated one, calls refresh again.
        connectivityStatusUseCase.observe().filter { it }.onEach {
            categoriesUseCase.refresh()
        }.launchIn(coroutineScope)
    }
}

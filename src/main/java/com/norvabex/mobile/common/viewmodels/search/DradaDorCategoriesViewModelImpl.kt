/*
 * Builds the Drada Dor category buttons from the categories use case and binds them into the base
 * view model, which starts from an empty list. Visibility comes from a separate binding: each
 * value of the resource flag is mapped to a hidden state together with the app mode and an
 * availability check. Each category becomes a button whose tap is forwarded to the navigation
 * delegate. The delegate is looked up at tap time, not at construction.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.map

import config.AppEnvironment
import bridges.ResourceServiceBridge
import categories.CategoriesUseCase
import categories.CategoryViewData
import environment.AppMode
import flows.mapItems

class DradaDorCategoriesViewModelImpl(
    private val navigationDelegateProvider: () -> DradaDorCategoriesDelegate?,
    private val categoriesUseCase: CategoriesUseCase,
    coroutineScope: CoroutineScope,
    resourceServiceBridge: ResourceServiceBridge,
    environmentBridge: AppEnvironment,
) : DefaultDradaDorCategoriesViewModelImpl(emptyList(), coroutineScope = coroutineScope),
    DradaDorCategoriesViewModel {
    init {
        // Each emission of this flag recomputes the hidden state, and isDradaDorAvailable() and
        // appMode() are read again on every emission. So a change in those values only shows after
        // the flag emits again.
        val isDradaDorEnabled = resourceServiceBridge.dradaDorFlag()
        // Hidden in kiosk mode, when the flag is off or when private import is unavailable.
        bindHidden(
            isDradaDorEnabled.map { hiddenFlag ->
                environmentBridge.appMode() == AppMode.KIOSK || !hiddenFlag || !resourceServiceBridge.isDradaDorAvailable()
            },
        )

        // Each category list from the use case is mapped item by item into button view models, and
        // the result is bound as the button list.
        val dradaDorCategories = buildCategories()

        bindDradaDorCategories(dradaDorCategories)
    }

    private fun buildCategories() = categoriesUseCase.getDradaDorCategories().mapItems { categoryViewData ->
        VMDButtonViewModelImpl(coroutineScope, categoryViewData.toContent()).apply {
            // The provider is called on every tap. If no delegate is attached at that moment, the
            // tap does nothing.
            setAction { navigationDelegateProvider()?.navigateToSearchCategory(categoryViewData) }
        }
    }

    /**
     * The title text and image reference are copied into the content a button displays. The image
     * goes through localImage, using imageUrl() as its argument.
     */
    private fun CategoryViewData.toContent() = DradaDorCategoryContent(
        text = text(title().text()),
        image = localImage(imageUrl()),
    )
}

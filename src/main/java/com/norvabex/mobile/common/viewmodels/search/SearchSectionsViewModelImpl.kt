/*
 * Turns the search sections from CategoriesUseCase into buttons. The superclass starts with an
 * empty list. The init block then binds a flow that builds one new button per section on each
 * emission, with an action that navigates by section type and then logs the tap.
 */
package com.norvabex.mobile.common.viewmodels.search

import categories.CategoriesUseCase
import categories.SearchSectionData
import app.categories.SearchSectionType
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.norvabex.mobile.common.viewmodels.shared.SearchSectionContent
import flows.mapEach
import kotlinx.coroutines.CoroutineScope
import app.store2.AnalyticsTracker as AnalyticsServiceBridge

internal class SearchSectionsViewModelImpl(
    navigationDelegateProvider: () -> SectionNavigationDelegate?,
    categoriesUseCase: CategoriesUseCase,
    coroutineScope: CoroutineScope,
    analyticsServiceBridge: AnalyticsServiceBridge
) : DefaultSearchSectionsViewModelImpl(emptyList(), coroutineScope), SearchSectionsViewModel {

    init {
        bindSearchSectionButtons(
            flow = categoriesUseCase
                .searchSections()
                .mapEach { searchSectionData ->
                    VMDButtonViewModelImpl(coroutineScope, searchSectionData.toContent())
                        .apply {
                            // The provider is called at tap time, not at construction. When it
                            // returns null, the tap does not navigate.
                            setAction {
                                // Only PRODUCTS and RECIPES navigate, and any other type skips
                                // navigation.
                                when (searchSectionData.type) {
                                    SearchSectionType.PRODUCTS -> navigationDelegateProvider()?.navigateToProductSearch()
                                    SearchSectionType.RECIPES -> navigationDelegateProvider()?.navigateToRecipeSearch()
                                    else -> Unit
                                }
                                // Tracking runs even without navigation; for example, a RECIPES
                                // tap with a null delegate still logs its analyticsName.
                                analyticsServiceBridge.trackSelection(searchSectionData.analyticsName)
                            }
                        }
                }
        )
    }

    /**
     * Copies the fields one to one, wrapping the title with text() and the image with
     * localImage().
     */
    private fun SearchSectionData.toContent(): SearchSectionContent {
        return SearchSectionContent(
            text = text(title),
            actionLabel = actionLabel,
            image = localImage(image),
            imageLabel = imageLabel,
            imageTint = imageTint,
            displayArrow = displayArrow
        )
    }
}

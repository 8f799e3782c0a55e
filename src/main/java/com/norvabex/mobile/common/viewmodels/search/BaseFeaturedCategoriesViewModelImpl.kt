/*
 * Exposes a list of featured-category buttons as an observable property of a declarative view
 * model. An emit delegate, seeded with the constructor's initial list, backs the property.
 * propertyMapping registers that same delegate under the property's name. bind and
 * bindFeaturedCategories both route a Flow into the property through updateProperty.
 * flowForFeaturedCategories reads the property back as a Flow.
 */
package com.norvabex.mobile.common.viewmodels.search

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

abstract class BaseFeaturedCategoriesViewModelImpl(
    featuredCategoriesInitialValue: List<VMDButtonViewModel<VMDTextImagePairContent>>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), FeaturedCategoriesViewModel {

    private val featuredCategoriesDelegate by lazy {
        emit(
            featuredCategoriesInitialValue,
            this,
            coroutineScope
        )
    }

    override var featuredCategories by featuredCategoriesDelegate

    override val propertyMapping by lazy {
        // Copies the parent's mapping and adds this delegate under the key "featuredCategories".
        super.propertyMapping.toMutableMap().apply {
            put(::featuredCategories.name, featuredCategoriesDelegate)
        }
    }

    fun bind(featuredCategories: Flow<List<VMDButtonViewModel<VMDTextImagePairContent>>>) {
        updateProperty(this::featuredCategories, featuredCategories)
    }

    fun bindFeaturedCategories(flow: Flow<List<VMDButtonViewModel<VMDTextImagePairContent>>>) {
        updateProperty(::featuredCategories, flow)
    }

    fun flowForFeaturedCategories(): Flow<List<VMDButtonViewModel<VMDTextImagePairContent>>> {
        return flowForProperty(::featuredCategories)
    }
}

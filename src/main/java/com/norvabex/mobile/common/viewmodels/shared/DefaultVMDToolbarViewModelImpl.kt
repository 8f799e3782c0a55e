/*
 * Holds a toolbar's title and three image buttons (left, right and second right) as observable
 * properties for the declarative view-model library. Each property is a Kotlin delegate backed by
 * a lazily built VMDFlowProperty, which starts from its constructor value. The four properties are
 * also listed by name in propertyMapping. Callers can set the properties directly, feed them from
 * flows through bind or the bindX methods, or read them as flows through the flowForX methods.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * All four initial values default to null, so a toolbar built with only a coroutine scope starts
 * with no title and no buttons.
 */
class DefaultVMDToolbarViewModelImpl(
    titleInitialValue: VMDTextViewModel? = null,
    leftButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    rightButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    secondRightButtonInitialValue: VMDButtonViewModel<VMDImageContent>? = null,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), VMDToolbarViewModel {

    /**
     * These four lazy holders are declared above the overriding properties because each `by`
     * expression below reads its holder during construction. If they were moved below those
     * properties, the holders would be read before being assigned.
     */
    private val titleDelegate: VMDFlowProperty<VMDTextViewModel?> by lazy {
        emit(
            titleInitialValue,
            this,
            coroutineScope
        )
    }
    private val leftButtonDelegate: VMDFlowProperty<VMDButtonViewModel<VMDImageContent>?> by lazy {
        emit(
            leftButtonInitialValue,
            this,
            coroutineScope
        )
    }
    private val rightButtonDelegate: VMDFlowProperty<VMDButtonViewModel<VMDImageContent>?> by lazy {
        emit(
            rightButtonInitialValue,
            this,
            coroutineScope
        )
    }
    private val secondRightButtonDelegate: VMDFlowProperty<VMDButtonViewModel<VMDImageContent>?> by lazy {
        emit(
            secondRightButtonInitialValue,
            this,
            coroutineScope
        )
    }

    /**
     * Every read or write of title goes through titleDelegate's getValue and setValue, and the
     * three button properties work the same way with their own delegates.
     */
    override var title: VMDTextViewModel? by titleDelegate
    override var leftButton: VMDButtonViewModel<VMDImageContent>? by leftButtonDelegate
    override var rightButton: VMDButtonViewModel<VMDImageContent>? by rightButtonDelegate
    override var secondRightButton: VMDButtonViewModel<VMDImageContent>? by secondRightButtonDelegate

    // Copy of the parent mapping extended with this view model's own properties
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // Any parent entry under one of these four names is replaced. The parent's own map is left
        // unchanged because the writes go to the copy made by toMutableMap.
        super.propertyMapping.toMutableMap().apply {
            this["title"] = titleDelegate
            this["leftButton"] = leftButtonDelegate
            this["rightButton"] = rightButtonDelegate
            this["secondRightButton"] = secondRightButtonDelegate
        }
    }

    /**
     * Binds all four properties in one call, doing the same as calling bindTitle, bindLeftButton,
     * bindRightButton and bindSecondRightButton with these flows.
     */
    fun bind(
        title: Flow<VMDTextViewModel?>,
        leftButton: Flow<VMDButtonViewModel<VMDImageContent>?>,
        rightButton: Flow<VMDButtonViewModel<VMDImageContent>?>,
        secondRightButton: Flow<VMDButtonViewModel<VMDImageContent>?>
    ) {
        updateProperty(this::title, title)
        updateProperty(this::leftButton, leftButton)
        updateProperty(this::rightButton, rightButton)
        updateProperty(this::secondRightButton, secondRightButton)
    }

    /**
     * Binds only the left button and leaves the other three properties as they were.
     */
    fun bindLeftButton(flow: Flow<VMDButtonViewModel<VMDImageContent>?>) {
        updateProperty(this::leftButton, flow)
    }

    fun bindRightButton(flow: Flow<VMDButtonViewModel<VMDImageContent>?>) {
        updateProperty(this::rightButton, flow)
    }

    fun bindSecondRightButton(flow: Flow<VMDButtonViewModel<VMDImageContent>?>) {
        updateProperty(this::secondRightButton, flow)
    }

    fun bindTitle(flow: Flow<VMDTextViewModel?>) {
        updateProperty(this::title, flow)
    }

    /**
     * The four flowFor methods mirror the bind methods, one per property, each passing the
     * property reference to flowForProperty.
     */
    fun flowForLeftButton(): Flow<VMDButtonViewModel<VMDImageContent>?> {
        return flowForProperty(this::leftButton)
    }

    fun flowForRightButton(): Flow<VMDButtonViewModel<VMDImageContent>?> {
        return flowForProperty(this::rightButton)
    }

    fun flowForSecondRightButton(): Flow<VMDButtonViewModel<VMDImageContent>?> {
        return flowForProperty(this::secondRightButton)
    }

    fun flowForTitle(): Flow<VMDTextViewModel?> {
        return flowForProperty(this::title)
    }
}

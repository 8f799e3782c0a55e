/*
 * Models an error message with three replaceable parts: a left icon, a message text and a dismiss
 * button with image content. Each part lives in a flow property built from its initial value and
 * the given coroutine scope, and the matching override var reads and writes through it. The bind
 * methods feed a Flow into a part through updateProperty, and the flowFor methods return a part as
 * a Flow. propertyMapping exposes the three delegates by name on top of the parent's own mapping.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class DefaultErrorMessageViewModelImpl(
    leftIconInitialValue: VMDImageViewModel,
    messageInitialValue: VMDTextViewModel,
    dismissButtonInitialValue: VMDButtonViewModel<VMDImageContent>,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), ErrorMessageViewModel {

    /**
     * Resolved when the leftIcon delegation is set up, so one delegate per instance backs both the
     * var and its propertyMapping entry.
     */
    private val leftIconDelegate: VMDFlowProperty<VMDImageViewModel> by lazy {
        emit(leftIconInitialValue, this, coroutineScope)
    }

    private val messageDelegate: VMDFlowProperty<VMDTextViewModel> by lazy {
        emit(messageInitialValue, this, coroutineScope)
    }

    private val dismissButtonDelegate: VMDFlowProperty<VMDButtonViewModel<VMDImageContent>> by lazy {
        emit(dismissButtonInitialValue, this, coroutineScope)
    }

    override var leftIcon: VMDImageViewModel by leftIconDelegate

    override var message: VMDTextViewModel by messageDelegate

    override var dismissButton: VMDButtonViewModel<VMDImageContent> by dismissButtonDelegate

    fun bindLeftIcon(flow: Flow<VMDImageViewModel>) = updateProperty(
        this::leftIcon,
        flow
    )

    fun bindMessage(flow: Flow<VMDTextViewModel>) = updateProperty(
        this::message,
        flow
    )

    fun bindDismissButton(flow: Flow<VMDButtonViewModel<VMDImageContent>>) = updateProperty(
        this::dismissButton,
        flow
    )

    /**
     * Same effect as calling bindLeftIcon, bindMessage and bindDismissButton in that order.
     */
    fun bind(
        leftIcon: Flow<VMDImageViewModel>,
        message: Flow<VMDTextViewModel>,
        dismissButton: Flow<VMDButtonViewModel<VMDImageContent>>
    ) {
        updateProperty(this::leftIcon, leftIcon)
        updateProperty(this::message, message)
        updateProperty(this::dismissButton, dismissButton)
    }

    fun flowForLeftIcon(): Flow<VMDImageViewModel> = flowForProperty(this::leftIcon)

    fun flowForMessage(): Flow<VMDTextViewModel> = flowForProperty(this::message)

    fun flowForDismissButton(): Flow<VMDButtonViewModel<VMDImageContent>> = flowForProperty(this::dismissButton)

    // Parent mapping extended with this view model's own flow properties
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        // toMutableMap builds a new map, so the parent's mapping is left as it was; a parent key
        // with one of these names would be replaced by this class's delegate.
        super.propertyMapping.toMutableMap().also {
            it["leftIcon"] = leftIconDelegate
            it["message"] = messageDelegate
            it["dismissButton"] = dismissButtonDelegate
        }
    }
}

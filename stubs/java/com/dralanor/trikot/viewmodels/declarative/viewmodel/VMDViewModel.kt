// Stand-in for the maker's declarative view-model library (not served by any registry): view-model
// bases and the builder functions the app's view models call, written from those callers.
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDNoImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface VMDViewModel {
    val isHidden: Boolean
    /** The name of each property of the view model that changes, as it changes. */
    val propertyChanges: SharedFlow<String>
}

interface VMDViewModelDSL {
    val coroutineScope: CoroutineScope
}

interface VMDLifecycleViewModel {
    fun onAppear()
    fun onDisappear()
}

abstract class VMDViewModelImpl(override val coroutineScope: CoroutineScope) : VMDViewModel, VMDViewModelDSL {
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 64)
    override val propertyChanges: SharedFlow<String> get() = changes

    private val isHiddenDelegate by lazy { emit(false, this, coroutineScope) }
    override var isHidden: Boolean by isHiddenDelegate

    /** Each observable property under its name; subclasses add theirs to this map. */
    open val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { mapOf("isHidden" to isHiddenDelegate) }

    fun bindHidden(flow: Flow<Boolean>) {
        updateProperty(this::isHidden, flow)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V> flowProperty(property: KProperty<V>): VMDFlowProperty<V> =
        propertyMapping[property.name] as? VMDFlowProperty<V>
            ?: throw IllegalArgumentException("${property.name} is not an observable property of $this")

    /** The property follows the flow from now on. */
    fun <V> updateProperty(property: KProperty<V>, flow: Flow<V>) {
        flowProperty(property).bind(flow)
    }

    /** The property's current value, then each later one. */
    fun <V> flowForProperty(property: KProperty<V>): Flow<V> = flowProperty(property).flow

    internal fun <V> propertyDidChange(flowProperty: VMDFlowProperty<V>, oldValue: V, newValue: V) {
        val name = propertyMapping.entries.firstOrNull { it.value === flowProperty }?.key ?: return
        changes.tryEmit(name)
    }
}

abstract class VMDLifecycleViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDLifecycleViewModel {
    override fun onAppear() {}
    override fun onDisappear() {}
}

fun VMDViewModelDSL.text(text: String = "", closure: VMDTextViewModelImpl.() -> Unit = {}): VMDTextViewModelImpl =
    VMDTextViewModelImpl(coroutineScope, text).apply(closure)

fun VMDViewModelDSL.image(image: VMDImageDescriptor, closure: VMDImageViewModelImpl.() -> Unit = {}): VMDImageViewModelImpl =
    VMDImageViewModelImpl(coroutineScope, image).apply(closure)

fun VMDViewModelDSL.localImage(image: VMDImageResource, closure: VMDImageViewModelImpl.() -> Unit = {}): VMDImageViewModelImpl =
    image(VMDImageDescriptor.Local(image), closure)

fun VMDViewModelDSL.textField(text: String = "", closure: VMDTextFieldViewModelImpl.() -> Unit = {}): VMDTextFieldViewModelImpl =
    VMDTextFieldViewModelImpl(coroutineScope, text).apply(closure)

fun VMDViewModelDSL.buttonWithText(
    text: String,
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(text, coroutineScope, closure).apply { setAction(action) }

fun VMDViewModelDSL.buttonWithImage(
    image: VMDImageResource = VMDNoImageResource,
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(image, coroutineScope, closure).apply { setAction(action) }

fun VMDViewModelDSL.buttonWithTextImage(
    text: String,
    image: VMDImageResource,
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDTextImagePairContent> =
    VMDButtonViewModelImpl(coroutineScope, VMDTextImagePairContent(text, image)).apply { setAction(action) }.apply(closure)

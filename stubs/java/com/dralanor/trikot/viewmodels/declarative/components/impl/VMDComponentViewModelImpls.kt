// Stand-in for the maker's declarative view-model library (not served by any registry): the
// component view models' implementations, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class VMDTextViewModelImpl(
    coroutineScope: CoroutineScope,
    text: String = "",
    spans: List<VMDRichTextSpan> = emptyList()
) : VMDViewModelImpl(coroutineScope), VMDTextViewModel {
    private val textDelegate by lazy { emit(text, this, coroutineScope) }
    private val spansDelegate by lazy { emit(spans, this, coroutineScope) }

    override var text: String by textDelegate
    override var spans: List<VMDRichTextSpan> by spansDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("text" to textDelegate, "spans" to spansDelegate)
    }

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)

    fun bindSpans(flow: Flow<List<VMDRichTextSpan>>) = updateProperty(this::spans, flow)
}

open class VMDImageViewModelImpl(
    coroutineScope: CoroutineScope,
    image: VMDImageDescriptor
) : VMDViewModelImpl(coroutineScope), VMDImageViewModel {
    private val imageDelegate by lazy { emit(image, this, coroutineScope) }

    override var image: VMDImageDescriptor by imageDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("image" to imageDelegate)
    }

    fun bindImage(flow: Flow<VMDImageDescriptor>) = updateProperty(this::image, flow)
}

open class VMDButtonViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    content: C
) : VMDViewModelImpl(coroutineScope), VMDButtonViewModel<C> {
    private val contentDelegate by lazy { emit(content, this, coroutineScope) }
    private val isEnabledDelegate by lazy { emit(true, this, coroutineScope) }
    private val actionBlockDelegate by lazy { emit<() -> Unit>({}, this, coroutineScope) }

    override var content: C by contentDelegate
    override var isEnabled: Boolean by isEnabledDelegate
    override var actionBlock: () -> Unit by actionBlockDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf(
            "content" to contentDelegate,
            "isEnabled" to isEnabledDelegate,
            "actionBlock" to actionBlockDelegate
        )
    }

    fun setAction(action: () -> Unit) {
        actionBlock = action
    }

    fun bindContent(flow: Flow<C>) = updateProperty(this::content, flow)

    fun bindEnabled(flow: Flow<Boolean>) = updateProperty(this::isEnabled, flow)
}

open class VMDTextFieldViewModelImpl(
    coroutineScope: CoroutineScope,
    text: String = ""
) : VMDViewModelImpl(coroutineScope), VMDTextFieldViewModel {
    private val textDelegate by lazy { emit(text, this, coroutineScope) }
    private val placeholderDelegate by lazy { emit("", this, coroutineScope) }
    private val isEnabledDelegate by lazy { emit(true, this, coroutineScope) }
    private val keyboardTypeDelegate by lazy { emit(VMDKeyboardType.Default, this, coroutineScope) }
    private val returnKeyTypeDelegate by lazy { emit(VMDKeyboardReturnKeyType.Default, this, coroutineScope) }
    private val returnKeyTapActions = mutableListOf<() -> Unit>()

    override var text: String by textDelegate
    override var placeholder: String by placeholderDelegate
    override var isEnabled: Boolean by isEnabledDelegate
    override var keyboardType: VMDKeyboardType by keyboardTypeDelegate
    override var keyboardReturnKeyType: VMDKeyboardReturnKeyType by returnKeyTypeDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf(
            "text" to textDelegate,
            "placeholder" to placeholderDelegate,
            "isEnabled" to isEnabledDelegate,
            "keyboardType" to keyboardTypeDelegate,
            "keyboardReturnKeyType" to returnKeyTypeDelegate
        )
    }

    override fun onValueChange(text: String) {
        this.text = text
    }

    override fun onReturnKeyTap() {
        returnKeyTapActions.forEach { it() }
    }

    fun addReturnKeyTapAction(action: () -> Unit) {
        returnKeyTapActions += action
    }

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)

    fun bindEnabled(flow: Flow<Boolean>) = updateProperty(this::isEnabled, flow)
}

open class VMDToggleViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    content: C,
    isOn: Boolean = false
) : VMDViewModelImpl(coroutineScope), VMDToggleViewModel<C> {
    private val labelDelegate by lazy { emit(content, this, coroutineScope) }
    private val isOnDelegate by lazy { emit(isOn, this, coroutineScope) }
    private val isEnabledDelegate by lazy { emit(true, this, coroutineScope) }

    override var label: C by labelDelegate
    override var isOn: Boolean by isOnDelegate
    override var isEnabled: Boolean by isEnabledDelegate

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping + mapOf("label" to labelDelegate, "isOn" to isOnDelegate, "isEnabled" to isEnabledDelegate)
    }

    override fun onValueChange(isOn: Boolean) {
        if (isEnabled) this.isOn = isOn
    }

    fun bindContent(flow: Flow<C>) = updateProperty(this::label, flow)

    fun bindIsOn(flow: Flow<Boolean>) = updateProperty(this::isOn, flow)

    fun bindEnabled(flow: Flow<Boolean>) = updateProperty(this::isEnabled, flow)
}

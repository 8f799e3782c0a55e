// Stand-in for the maker's declarative view-model library (not served by any registry): the
// component view models that screens observe, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDTextViewModel : VMDViewModel {
    val text: String
    val spans: List<VMDRichTextSpan>
}

interface VMDImageViewModel : VMDViewModel {
    val image: VMDImageDescriptor
}

interface VMDButtonViewModel<C : VMDContent> : VMDViewModel {
    val content: C
    val isEnabled: Boolean
    val actionBlock: () -> Unit
}

interface VMDTextFieldViewModel : VMDViewModel {
    val text: String
    val placeholder: String
    val isEnabled: Boolean
    val keyboardType: VMDKeyboardType
    val keyboardReturnKeyType: VMDKeyboardReturnKeyType
    fun onValueChange(text: String)
    fun onReturnKeyTap()
}

interface VMDToggleViewModel<C : VMDContent> : VMDViewModel {
    val label: C
    val isOn: Boolean
    val isEnabled: Boolean
    fun onValueChange(isOn: Boolean)
}

interface VMDPickerItemViewModel : VMDViewModel {
    val identifier: String
    val isEnabled: Boolean
}

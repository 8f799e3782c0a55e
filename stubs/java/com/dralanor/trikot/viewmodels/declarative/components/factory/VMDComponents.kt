// Stand-in for the maker's declarative view-model library (not served by any registry): factory
// of component view models for code outside a view model, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

object VMDComponents {
    object Text {
        fun empty(coroutineScope: CoroutineScope) = VMDTextViewModelImpl(coroutineScope)

        /** Text and spans follow their flows. */
        fun withSpans(
            content: Flow<String>,
            spans: Flow<List<VMDRichTextSpan>>,
            coroutineScope: CoroutineScope,
            closure: VMDTextViewModelImpl.() -> Unit = {}
        ) = VMDTextViewModelImpl(coroutineScope).apply {
            bindText(content)
            bindSpans(spans)
            closure()
        }
    }

    object Image {
        fun local(image: VMDImageResource, coroutineScope: CoroutineScope) =
            VMDImageViewModelImpl(coroutineScope, VMDImageDescriptor.Local(image))
    }

    object Button {
        fun withText(
            text: String,
            coroutineScope: CoroutineScope,
            closure: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}
        ) = VMDButtonViewModelImpl(coroutineScope, VMDTextContent(text)).apply(closure)

        fun withImage(
            image: VMDImageResource,
            coroutineScope: CoroutineScope,
            closure: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {}
        ) = VMDButtonViewModelImpl(coroutineScope, VMDImageContent(image)).apply(closure)
    }
}

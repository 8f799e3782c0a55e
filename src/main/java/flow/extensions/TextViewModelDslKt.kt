/*
 * Builds text view models for the view-model DSL on the DSL's own coroutine scope, plus a helper
 * that makes a standalone scope.
 */
package flow.extensions

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelDSL
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

fun VMDViewModelDSL.hiddenText(): VMDTextViewModelImpl {
    return VMDTextViewModelImpl(coroutineScope).apply {
        // Set inside apply, so the instance is already hidden when it is returned.
        isHidden = true
    }
}

/**
 * The CoroutineScope factory adds a Job to the empty context, so cancelling this scope cancels
 * what it launched.
 */
fun emptyCoroutineScope(): CoroutineScope = CoroutineScope(EmptyCoroutineContext)

/**
 * By default this is an empty string with no spans and a no-op closure.
 */
fun VMDViewModelDSL.textWithSpans(
    content: Flow<String> = flowOf(""),
    spans: Flow<List<VMDRichTextSpan>> = flowOf(emptyList()),
    closure: VMDTextViewModelImpl.() -> Unit = {}
): VMDTextViewModelImpl = VMDComponents.Text.withSpans(content, spans, coroutineScope, closure)

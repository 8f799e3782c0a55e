/*
 * Exposes shopping state as a flow that emits Language.FRENCH once and completes.
 */
package app.stub

import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

class StubLanguageProvider : ShoppingStateProvider {
    override fun observeState() =
        flowOf(Language.FRENCH).toFlowWrapper()
}

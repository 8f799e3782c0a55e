/*
 * Reports the toggle as enabled through a one-value flow; reset does nothing.
 */
package app.stub

import app.store2.FlowWrapper
import app.store2.ToggleController
import app.store2.toFlowWrapper
import kotlinx.coroutines.flow.flowOf

class StubFlagProvider : ToggleController {
    override fun observeEnabled(): FlowWrapper<Boolean> = flowOf(true).toFlowWrapper()
    override fun reset() {}
}

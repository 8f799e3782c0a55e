package app.store2

/**
 * A controller interface for a boolean toggle.
 */
interface ToggleController {

    /**
     * Observes the enabled state of the toggle.
     *
     * @return A [FlowWrapper] that emits the current boolean state of the toggle.
     */
    fun observeEnabled(): FlowWrapper<Boolean>

    /**
     * Returns nothing; any resulting state is seen only through observeEnabled.
     */
    fun reset()
}

package app.store2

/**
 * Interface for observing shopping state.
 */
interface ShoppingStateProvider {
    /**
     * Observes changes to the selected language.
     *
     * @return A [FlowWrapper] that emits the current selected [Language].
     */
    fun observeState(): FlowWrapper<Language>
}

package app.registration.inspire

/**
 * Sealed interface representing the UI state of the Inspire registration screen.
 */
sealed interface RegistrationInspireViewState {
    /**
     * Loading state - displays a loading indicator.
     */
    object Loading : RegistrationInspireViewState

    /**
     * Dismissed state - signals the dialog to close.
     */
    object Dismissed : RegistrationInspireViewState

    /**
     * Conditions state - displays the terms and conditions screen.
     *
     * @property acceptCommunications Whether the user has accepted communications (null if not selected).
     * @property isLoading Whether the registration is being saved.
     */
    data class ShowConditions(
        val acceptCommunications: Boolean?,
        val isLoading: Boolean,
        val error: RegistrationInspireViewDataError?,
    ) : RegistrationInspireViewState
}

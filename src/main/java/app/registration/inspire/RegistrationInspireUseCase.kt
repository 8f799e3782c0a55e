package app.registration.inspire

import kotlinx.coroutines.flow.Flow

/**
 * Most calls only change the screen state. Their outcome is observed through state(), not through
 * return values.
 */
interface RegistrationInspireUseCase {
    /**
     * Saves the inspire registration.
     *
     * When the registration is done successfully, the card number is returned.
     * When there is an error, the error is set on the state.
     */
    suspend fun saveRegistration(cardNumber: String): SaveRegistrationResult

    /**
     * Shows conditions after the confirmation of the Inspire card
     */
    fun reset()

    /**
     * Shows conditions if the screen is still loading
     */
    fun clearError()

    /**
     * Each of these replaces the emitted state and returns nothing.
     */
    fun showLoading()
    fun showDone()
    fun dismissError()
    /**
     * Until one of these two is called, validateConditions reports COMMUNICATIONS.
     */
    fun acceptCommunications()
    fun declineCommunications()

    /**
     * Validates the inspire registration conditions.
     *
     * @param acceptConditions Whether the user accepted the conditions.
     * @return A list of error types.
     */
    fun validateConditions(acceptConditions: Boolean): List<RegistrationInspireViewDataError.ErrorType>

    /**
     * Subscribe on the inspire registration screen state.
     */
    fun state(): Flow<RegistrationInspireViewState>
}

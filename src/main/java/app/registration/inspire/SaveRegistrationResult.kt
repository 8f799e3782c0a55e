package app.registration.inspire

/**
 * Sealed interface representing the result of saving the inspire registration.
 */
sealed interface SaveRegistrationResult {
    /**
     * cardNumber is nullable, so a success can still carry no number.
     */
    data class Success(val cardNumber: String?) : SaveRegistrationResult
    /**
     * Also returned after a failed save. The error is then reported through the state.
     */
    object Skipped : SaveRegistrationResult
}

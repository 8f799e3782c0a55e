package app.registration.inspire

/**
 * Error data for the inspire registration screen.
 */
data class RegistrationInspireViewDataError(val types: List<ErrorType>) {
    /**
     * Enumeration of possible error types for the inspire registration process.
     */
    enum class ErrorType {
        /** User has not accepted the general terms and conditions. */
        ACCEPT_CONDITIONS,

        /** User has not chosen whether to accept communications. */
        COMMUNICATIONS,

        /** The inspire card number provided is invalid. */
        INVALID_CARD,

        /** An unknown error occurred during the registration process. */
        UNKNOWN_ERROR,
    }
}

/*
 * Models the forgot-password screen as idle, loading, success carrying the submitted email, or an
 * error of one of three kinds.
 */
package app.forgotpassword

sealed interface ForgotPasswordState {
    object Idle : ForgotPasswordState
    object Loading : ForgotPasswordState
    data class Success(val email: String) : ForgotPasswordState
    data class Error(val type: ErrorType) : ForgotPasswordState {
        enum class ErrorType {
            INVALID_EMAIL_FORMAT,
            UNKNOWN_ERROR,
            EMPTY_EMAIL,
        }
    }
}

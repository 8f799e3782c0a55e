/*
 * Contract for sending a password-reset email and for observing or clearing its state.
 */
package app.forgotpassword

import kotlinx.coroutines.flow.Flow

interface ForgotPasswordUseCase {
    val state: Flow<ForgotPasswordState>
    suspend fun sendEmail(email: String)
    fun reset()
}

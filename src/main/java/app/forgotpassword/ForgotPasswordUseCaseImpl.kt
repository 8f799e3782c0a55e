/*
 * Validates an email, asks the repository to register it, and publishes each step as a state in
 * one StateFlow that starts at Idle. Failures end in Error, and reset turns only that state back
 * to Idle.
 */
package app.forgotpassword

import app.inspire3.CustomerRegistrationRepository
import app.member.FormField
import app.member.StringValidator
import app.store2.UserFieldSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException

internal class ForgotPasswordUseCaseImpl(
    private val userRepository: CustomerRegistrationRepository,
    fieldValidatorBridge: UserFieldSource,
) : ForgotPasswordUseCase {

    private val mutableState = MutableStateFlow<ForgotPasswordState>(ForgotPasswordState.Idle)

    override val state: Flow<ForgotPasswordState>
        get() = mutableState

    /**
     * Looked up once at construction and reused for every sendEmail call.
     */
    private val emailValidator: StringValidator =
        fieldValidatorBridge.fetchUserField(FormField.EMAIL)

    override suspend fun sendEmail(email: String) {
        if (!emailValidator.isValid(email)) {
            // Only input the validator rejected reaches here: a blank string such as three spaces
            // gives EMPTY_EMAIL, and anything else gives INVALID_EMAIL_FORMAT.
            val errorType = if (email.isBlank()) {
                ForgotPasswordState.Error.ErrorType.EMPTY_EMAIL
            } else {
                ForgotPasswordState.Error.ErrorType.INVALID_EMAIL_FORMAT
            }
            mutableState.value = ForgotPasswordState.Error(type = errorType)
            return
        }

        // Set before the repository call, so collectors see Loading while the call suspends.
        mutableState.value = ForgotPasswordState.Loading
        // runCatching catches every Throwable; cancellation is rethrown, any other failure becomes UNKNOWN_ERROR.
        runCatching {
            userRepository.registerEmail(email)
        }
            .onSuccess {
                mutableState.value = ForgotPasswordState.Success(email = email)
            }
            .onFailure {
                if (it is CancellationException) throw it
                mutableState.value = ForgotPasswordState.Error(
                    type = ForgotPasswordState.Error.ErrorType.UNKNOWN_ERROR,
                )
            }
    }

    override fun reset() {
        // Only errors are cleared; Loading and Success stay as they are.
        if (mutableState.value is ForgotPasswordState.Error) {
            mutableState.value = ForgotPasswordState.Idle
        }
    }
}

/*
 * Exercises the forgot-password use case against an in-memory repository that records each email
 * it is asked to send, or throws a preset failure instead. Each test calls sendEmail or reset and
 * then reads the first value of the use case's state flow, so every assertion sees the state the
 * previous call left behind. Blank and malformed addresses are rejected before the repository is
 * reached, and an exception from the repository ends as an unknown error.
 */
package app.forgotpassword

import api.models.UserProfileResponse
import app.forgotpassword.ForgotPasswordState.Error.ErrorType
import app.inspire3.CustomerRegistrationRepository
import app.member.StringValidator
import app.store2.UserFieldSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result

/** The forgot-password request: input checks, the request and its outcome. */
class ForgotPasswordUseCaseImplTest {
    private val sent = mutableListOf<String>()
    private var failure: Exception? = null
    /**
     * Only registerEmail has behaviour; the other members are inert. A preset failure is thrown
     * before the address is recorded, so a failed request leaves sent unchanged.
     */
    private val repository = object : CustomerRegistrationRepository {
        override fun clear() {}
        override fun observeCustomer(): Flow<Result<UserProfileResponse, Throwable>> = emptyFlow()
        override suspend fun loadCustomer() {}
        override suspend fun registerCard(cardNumber: String, acceptCommunications: Boolean) {}
        override suspend fun registerEmail(email: String) {
            failure?.let { throw it }
            sent += email
        }
    }
    /**
     * The validator needs a non-empty part before one @, a non-empty part after it, and a dot
     * followed by lowercase letters; "someone@" fails because nothing follows the @.
     */
    private val useCase = ForgotPasswordUseCaseImpl(repository, UserFieldSource {
        object : StringValidator {
            override fun isValid(value: String) = Regex("[^@\\s]+@[^@\\s]+\\.[a-z]+").matches(value)
        }
    })

    private suspend fun state() = useCase.state.first()

    @Test
    fun checksTheEmailBeforeSending() = runBlocking {
        // Whitespace-only input is reported as empty, not as a bad format.
        useCase.sendEmail("  ")
        assertEquals(ForgotPasswordState.Error(ErrorType.EMPTY_EMAIL), state())
        useCase.sendEmail("someone@")
        assertEquals(ForgotPasswordState.Error(ErrorType.INVALID_EMAIL_FORMAT), state())
        assertEquals(emptyList<String>(), sent)

        // Reset takes the error state back to Idle before the valid address is tried.
        useCase.reset()
        assertEquals(ForgotPasswordState.Idle, state())
        useCase.sendEmail("someone@example.com")
        assertEquals(ForgotPasswordState.Success("someone@example.com"), state())
        assertEquals(listOf("someone@example.com"), sent)
        // Reset clears only an error.
        useCase.reset()
        assertEquals(ForgotPasswordState.Success("someone@example.com"), state())
    }

    @Test
    fun aFailedRequestIsAnUnknownError() = runBlocking {
        // registerEmail now throws; the use case turns that into an UNKNOWN_ERROR state instead of
        // letting the exception escape sendEmail.
        failure = IllegalStateException("server down")
        useCase.sendEmail("someone@example.com")
        assertEquals(ForgotPasswordState.Error(ErrorType.UNKNOWN_ERROR), state())
    }
}

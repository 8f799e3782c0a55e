/*
 * Checks the registration use case's save, error reporting and condition checks. A Repository
 * records registered cards or throws a given exception, and reflection proxies for the other four
 * collaborators record every method name into calls. reset() is needed before a save or validation
 * does anything; acceptCommunications or declineCommunications records the communications choice.
 */
package app.registration.inspire

import api.models.UserProfileResponse
import app.inspire3.CustomerRegistrationRepository
import app.inspire3.RegisterInspireInvalidCardError
import app.registration.inspire.RegistrationInspireViewDataError.ErrorType
import app.store2.FlowWrapper
import app.store2.ProductActions
import app.store2.StoreMapView
import app.store2.StoreScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import java.lang.reflect.Proxy

class RegistrationInspireUseCaseTest {
    /**
     * Shared by every proxy of one test instance, so it holds calls from all collaborators in the
     * order they came.
     */
    private val calls = mutableListOf<String>()

    /** Records each call by name; the card bridge answers the refreshed card number. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        // getSubtitle answers the refreshed number. hashCode needs an Int and toString a String,
        // so they are answered apart; every other call gets Unit.
        when (method.name) {
            "getSubtitle" -> FlowWrapper(flowOf("6000 1234"))
            "hashCode" -> 0
            "toString" -> "recorder"
            else -> Unit
        }
    } as T

    /**
     * With no failure, registerCard records the card and the communications choice; with one, it
     * throws before recording.
     */
    private class Repository(private val failure: Exception?) : CustomerRegistrationRepository {
        val registered = mutableListOf<Pair<String, Boolean>>()
        override fun clear() {}
        override fun observeCustomer(): Flow<Result<UserProfileResponse, Throwable>> = flowOf()
        override suspend fun loadCustomer() {}
        override suspend fun registerCard(cardNumber: String, acceptCommunications: Boolean) {
            failure?.let { throw it }
            registered += cardNumber to acceptCommunications
        }
        override suspend fun registerEmail(email: String) {}
    }

    /**
     * The StoreMapView proxy type is used twice, and both instances record into the same calls
     * list.
     */
    private fun useCase(repository: Repository) = RegistrationInspireUseCaseImpl(
        repository, recorder<StoreScreenState>(), recorder<StoreMapView>(), recorder<ProductActions>(), recorder<StoreMapView>()
    )

    /**
     * Reads only the first state the use case emits.
     */
    private fun state(useCase: RegistrationInspireUseCase) = runBlocking { useCase.state().first() }

    @Test
    fun saveRegistersCardThenReloadsAndReturnsTheNewNumber() = runBlocking {
        val repository = Repository(null)
        val useCase = useCase(repository)
        // Before reset, saving is skipped and no card reaches the repository.
        assertEquals(SaveRegistrationResult.Skipped, useCase.saveRegistration("123"))
        assertTrue(repository.registered.isEmpty())

        useCase.reset()
        useCase.acceptCommunications()
        // After reset and acceptance, the save registers 123 with communications accepted and
        // returns the subtitle's new number.
        assertEquals(SaveRegistrationResult.Success("6000 1234"), useCase.saveRegistration("123"))
        assertEquals(listOf("123" to true), repository.registered)
        // containsAll checks only that these calls happened, not their order or how many times.
        assertTrue(calls.containsAll(listOf("hide", "dismiss", "getConfig", "reload")))
    }

    @Test
    fun invalidCardIsReportedOnTheState() = runBlocking {
        val useCase = useCase(Repository(RegisterInspireInvalidCardError("INVALID", "bad card")))
        useCase.reset()
        // An invalid-card error makes the save skipped and puts INVALID_CARD on the conditions
        // state, with no conditions and communications not accepted.
        assertEquals(SaveRegistrationResult.Skipped, useCase.saveRegistration("999"))
        assertEquals(
            RegistrationInspireViewState.ShowConditions(null, false, RegistrationInspireViewDataError(listOf(ErrorType.INVALID_CARD))),
            state(useCase)
        )
        val other = useCase(Repository(IllegalStateException("down")))
        other.reset()
        other.saveRegistration("999")
        // Any other exception gives UNKNOWN_ERROR instead.
        assertEquals(listOf(ErrorType.UNKNOWN_ERROR), (state(other) as RegistrationInspireViewState.ShowConditions).error?.types)
    }

    @Test
    fun conditionsAndCommunicationsChoiceAreRequired() {
        val useCase = useCase(Repository(null))
        // Before reset nothing is checked, so even unaccepted conditions give no error.
        assertEquals(emptyList<ErrorType>(), useCase.validateConditions(false))
        useCase.reset()
        // After reset, unaccepted conditions and no communications choice give both errors, in
        // that order.
        assertEquals(listOf(ErrorType.ACCEPT_CONDITIONS, ErrorType.COMMUNICATIONS), useCase.validateConditions(false))
        useCase.declineCommunications()
        // Declining counts as a choice, so with the conditions accepted no error remains.
        assertEquals(emptyList<ErrorType>(), useCase.validateConditions(true))
    }
}

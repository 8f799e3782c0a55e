/*
 * Drives the Inspire registration screen through one state flow that starts at Loading and moves
 * between Loading, ShowConditions and Dismissed. Only ShowConditions carries data, so
 * saveRegistration and validateConditions do nothing until reset, clearError from Loading, or a
 * communications choice has put the screen there. On failure, saveRegistration writes an error
 * list back into the conditions state.
 */
package app.registration.inspire

import app.store2.ProductActions
import app.store2.StoreMapView
import app.store2.StoreScreenState
import app.inspire3.CustomerRegistrationRepository
import app.inspire3.RegisterInspireInvalidCardError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Use case implementation for the inspire registration process.
 *
 * This use case encapsulates the business logic for registering a user with an inspire card,
 * including validation, state management, and repository interactions.
 */
class RegistrationInspireUseCaseImpl(
    private val userRepository: CustomerRegistrationRepository,
    private val userAccountServiceBridge: StoreScreenState,
    private val dalleLiaServiceBridge: StoreMapView,
    private val messageControllerBridge: ProductActions,
    private val cardServiceBridge: StoreMapView,
) : RegistrationInspireUseCase {

    /**
     * This is the single source of truth for the screen. Every method replaces the whole value,
     * and StateFlow does not re-emit a value equal to the current one.
     */
    private val stateHolder = MutableStateFlow<RegistrationInspireViewState>(RegistrationInspireViewState.Loading)

    override suspend fun saveRegistration(cardNumber: String): SaveRegistrationResult {
        // In the Loading or Dismissed state, returns Skipped without touching the repository or
        // the state.
        val state = stateHolder.value as? RegistrationInspireViewState.ShowConditions ?: return SaveRegistrationResult.Skipped
        // The captured state is reused in the catch block, so a failure restores these values with
        // isLoading false and the new error.
        stateHolder.value = state.copy(isLoading = true, error = null)
        try {
            // A communications choice of null is sent as false.
            userRepository.registerCard(cardNumber, state.acceptCommunications == true)
            cardServiceBridge.hide()
            messageControllerBridge.dismiss()

            // 500ms delay.
            delay(500)
            userRepository.loadCustomer()
            userAccountServiceBridge.getConfig()
            dalleLiaServiceBridge.reload()
            // Suspends until getSubtitle emits. That value is returned, not the cardNumber
            // argument it shadows. The state is left as ShowConditions with isLoading true.
            val cardNumber = dalleLiaServiceBridge.getSubtitle().first()
            return SaveRegistrationResult.Success(cardNumber)
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            // Cancellation is rethrown. Only RegisterInspireInvalidCardError maps to INVALID_CARD.
            // Any other exception, including one from the reload steps after a successful
            // register, becomes UNKNOWN_ERROR.
            val errorType = if (exception is RegisterInspireInvalidCardError) {
                RegistrationInspireViewDataError.ErrorType.INVALID_CARD
            } else {
                RegistrationInspireViewDataError.ErrorType.UNKNOWN_ERROR
            }

            stateHolder.value = state.copy(
                isLoading = false,
                error = RegistrationInspireViewDataError(listOf(errorType)),
            )
            // Failure also yields Skipped, so the error is reported only through the state.
            return SaveRegistrationResult.Skipped
        }
    }

    override fun reset() {
        stateHolder.value = RegistrationInspireViewState.ShowConditions(null, false, null)
    }

    override fun clearError() {
        // Acts only from Loading; an error already shown in ShowConditions is not cleared here.
        if (stateHolder.value is RegistrationInspireViewState.Loading) {
            stateHolder.value = RegistrationInspireViewState.ShowConditions(null, false, null)
        }
    }

    override fun showLoading() {
        stateHolder.value = RegistrationInspireViewState.Loading
    }

    override fun showDone() {
        stateHolder.value = RegistrationInspireViewState.Dismissed
    }

    override fun dismissError() {
        // Outside ShowConditions, the current value is written back unchanged.
        stateHolder.value = (stateHolder.value as? RegistrationInspireViewState.ShowConditions)?.copy(isLoading = false, error = null) ?: stateHolder.value
    }

    override fun acceptCommunications() {
        // Works from any state and always sets isLoading to false. The existing error is kept only
        // if the screen was already showing conditions.
        stateHolder.value = RegistrationInspireViewState.ShowConditions(true, false, (stateHolder.value as? RegistrationInspireViewState.ShowConditions)?.error)
    }

    override fun declineCommunications() {
        stateHolder.value = RegistrationInspireViewState.ShowConditions(false, false, (stateHolder.value as? RegistrationInspireViewState.ShowConditions)?.error)
    }

    /**
     * Example: acceptConditions false with no communications choice gives [ACCEPT_CONDITIONS,
     * COMMUNICATIONS]. With both answered, the list is empty and the state error becomes an
     * empty-list error, not null. Outside ShowConditions, it returns an empty list and leaves the
     * state alone.
     */
    override fun validateConditions(acceptConditions: Boolean): List<RegistrationInspireViewDataError.ErrorType> {
        val errorTypes = mutableListOf<RegistrationInspireViewDataError.ErrorType>()
        val state = stateHolder.value as? RegistrationInspireViewState.ShowConditions
        if (state != null) {
            if (!acceptConditions) {
                errorTypes += RegistrationInspireViewDataError.ErrorType.ACCEPT_CONDITIONS
            }

            if (state.acceptCommunications == null) {
                errorTypes += RegistrationInspireViewDataError.ErrorType.COMMUNICATIONS
            }

            stateHolder.value = state.copy(isLoading = false, error = RegistrationInspireViewDataError(errorTypes))
        }
        return errorTypes
    }

    override fun state(): Flow<RegistrationInspireViewState> = stateHolder

    companion object
}

package com.norvabex.mobile.common.viewmodels.registration.inspire

import kotlinx.coroutines.flow.first
import app.registration.inspire.RegistrationInspireViewState.Dismissed
import app.registration.inspire.RegistrationInspireViewState.Loading
import app.registration.inspire.RegistrationInspireViewState.ShowConditions
import app.registration.inspire.SaveRegistrationResult.Success
import registration.success.RegistrationSuccessNavigationData

/**
 * Action to handle registration confirmation.
 *
 * Handles:
 * - Conditions validation
 * - User type determination
 * - Registration save (delegated to UseCase)
 * - Navigation to success screen
 */
internal class RegistrationConfirmAction(private val viewModel: RegistrationInspireViewModelImpl) {
    suspend operator fun invoke() {
        // The state is read once. Changes during this call do not alter which branch runs.
        when (val currentState = viewModel.state.first()) {
            is ShowConditions -> {
                // Check if conditions are accepted
                val errors = viewModel.useCase.validateConditions(
                    viewModel.conditionsCheckmark.isOn
                )
                // Validation errors end the action silently; no save runs and this action shows
                // nothing.
                if (errors.isNotEmpty()) {
                    return
                }

                // Current user type
                val userType = viewModel.userType.first()

                // Determine card number based on user type
                val cardNumber = when (userType) {
                    // Only INITIE sends the typed card number. Other user types pass null to
                    // saveRegistration, which gets it as an empty number.
                    RegistrationInspireViewModelImpl.UserType.INITIE -> viewModel.cardNumberTextField.text
                    RegistrationInspireViewModelImpl.UserType.INSCRIT, RegistrationInspireViewModelImpl.UserType.UNKNOWN -> null
                }

                // Delegate registration save to UseCase
                when (val result = viewModel.useCase.saveRegistration(cardNumber.orEmpty())) {
                    is Success -> {
                        // Navigate to success screen
                        viewModel.trackRegistrationConfirmation(userType, currentState.acceptCommunications)
                        // Runs only on success, after tracking. Without a navigation delegate the
                        // confirmation is still tracked, but nothing navigates.
                        viewModel.navigationDelegateProvider()?.navigateToRegistrationSuccess(
                            RegistrationSuccessNavigationData(
                                isUserInitie = userType == RegistrationInspireViewModelImpl.UserType.INITIE,
                                cardNumber = result.cardNumber,
                                destination = viewModel.navigationData.destinationOnSuccess
                            )
                        )
                    }

                    else -> {
                        // Any non-success result ends the action without navigating.
                        return
                    }
                }
            }

            Loading -> {
                // Return on Loading state
                return
            }

            // In Dismissed the action closes registration instead of saving.
            Dismissed -> {
                // Close registration
                viewModel.navigationDelegateProvider()?.close()
            }
        }
    }
}

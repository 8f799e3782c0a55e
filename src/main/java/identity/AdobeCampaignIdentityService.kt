/*
 * Keeps an analytics identity in step with login state, the customer record and a push token.
 * Building an instance launches a coroutine that combines three flows into one of three outcomes:
 * a UserIdentity, null for logged out, or NoIdentity for logged in but incomplete. Conflation lets
 * a slow collector skip to the latest value. Null leads to flush; a UserIdentity sets the push
 * token and then calls trackEvent; NoIdentity sends nothing.
 */
package identity

import app.inspire3.CustomerRegistrationRepository
import app.session.AnalyticsService
import app.store2.StoreScreenState
import app.store2.StoreServiceSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import result.Result

/**
 * Service that manages Adobe Campaign identity synchronization
 * Coordinates between user account data and Adobe Campaign
 */
class AdobeCampaignIdentityService(
    private val userRepository: CustomerRegistrationRepository,
    private val userAccountServiceBridge: StoreScreenState,
    private val notificationServiceBridge: StoreServiceSettings,
    private val adobeCampaignService: AnalyticsService,
) {
    
    /**
     * Represents user identity data for Adobe Campaign
     */
    private data class UserIdentity(
        val idClientSAQ: String,
        val idClientCLM: String?,
        val pushToken: String
    )
    
    /**
     * Represents a logged-in user whose identity is not complete yet
     */
    object NoIdentity
    
    /**
     * Each instance gets its own scope on the Default pool, so the identity job below starts
     * collecting as soon as construction reaches this property.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    
    /**
     * Combined flow that emits UserIdentity when both user account is loaded and push token is available
     * Emits null when user logs out
     */
    private val identityJob: Job = scope.launch {
        (
            combine(
                userRepository.observeCustomer(),
                userAccountServiceBridge.loadingState(),
                notificationServiceBridge.observeStoreAddress()
            ) { customer, loginState, pushToken ->
                when {
                    // All three must hold, so a logged-in user with a loaded customer but a blank
                    // token maps to NoIdentity.
                    loginState && customer is Result.Success && !pushToken.isNullOrBlank() -> {
                        val response = customer.data
                        // idClientCLM stays null when no dynamic attribute is named CLM_ID_CLIENT,
                        // and the first match wins if several are.
                        UserIdentity(
                            idClientSAQ = response.result.id.toString(),
                            idClientCLM = response.result.dynamicAttributes.find { it.name == "CLM_ID_CLIENT" }?.value,
                            pushToken = pushToken
                        )
                    }
                    // The first branch needs loginState true, so any false loginState reaches here
                    // and yields null, whatever the customer or token state.
                    !loginState -> null // User logged out
                    else -> NoIdentity
                }
            }
        ).conflate().collect { identity ->
            when {
                identity == null -> {
                    println("AdobeCampaignIdentityService: Resetting identities (user logged out)")
                    adobeCampaignService.flush()
                }
                // NoIdentity matches no branch, so an incomplete identity causes no call at all.
                identity != NoIdentity && identity is UserIdentity -> {
                    if (!identity.pushToken.isBlank()) {
                        println("AdobeCampaignIdentityService: Setting push token: ${identity.pushToken}")
                        adobeCampaignService.setPushToken(identity.pushToken)
                    }

                    // Build additional data map for idClientCLM
                    val additionalData = identity.idClientCLM?.let { mapOf("idClientCLM" to it) } ?: emptyMap()

                    // trackEvent is keyed by idClientSAQ; params holds idClientCLM only when
                    // present, otherwise an empty map.
                    println("AdobeCampaignIdentityService: Identifying user - idClientSAQ: ${identity.idClientSAQ}, idClientCLM: ${identity.idClientCLM}, pushToken: ${identity.pushToken}")
                    adobeCampaignService.trackEvent(
                        pushToken = identity.pushToken,
                        userKey = identity.idClientSAQ,
                        params = additionalData
                    )
                }
            }
        }
    }

    private companion object
}

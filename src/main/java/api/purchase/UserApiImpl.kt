/*
 * Sends account and loyalty requests over two Ktor clients, implementing CardApi. Password reset
 * uses the unauthenticated client on a URL prefixed with the platform name and the current
 * language code. Client profile, email-consent accept/revoke and enrollment use the second client
 * on inventoryApiBaseUrl, keyed by idClient. Reset and enrollment first fetch a fresh reCAPTCHA
 * token and the value of deviceServiceBridge.getAddress() for their headers. Each response body is
 * deserialized into the method's return type, and the class keeps no mutable state.
 */
package api.purchase

import api.models.ForgotPasswordRequest
import api.models.ForgotPasswordResponse
import api.models.UserProfileResponse
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.store2.StoreInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.flow.first
import recaptcha.RecaptchaActionType
import recaptcha.TokenGenerator

class UserApiImpl(
    private val unauthenticatedHttpClient: HttpClient,
    private val inspireHttpClient: HttpClient,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environmentBridge: EnvironmentBridge,
    private val recaptchaGenerationService: TokenGenerator,
    private val deviceServiceBridge: StoreInfo,
) : CardApi {


    // URL prefix followed by the code of the currently selected language
    private suspend fun baseUrl(): String{
        val baseUrl = environmentBridge.platformName
        // first() reads only the current language from the flow and suspends until the flow emits
        // one, so every call reflects the setting at that moment.
        val selectedLanguage = settingsServiceBridge.observeState()
            .first()
        return "$baseUrl/${selectedLanguage.code}"
    }

    override suspend fun submitCardRequest(request: ForgotPasswordRequest): ForgotPasswordResponse {
        // A new token is requested on every call with the "ForgetPassword" action, so no token is
        // reused between resets.
        val token = recaptchaGenerationService.generateToken(RecaptchaActionType.Custom("ForgetPassword"))
        val applicationId = deviceServiceBridge.getAddress()
        // baseUrl() runs inside the request expression, so the language is read after the token
        // and address are obtained.
        return unauthenticatedHttpClient.put(baseUrl() + "/rest/V1/saq/customers/password") {
            contentType(ContentType.Application.Json)
            setBody(request)

            header("Authorization", environmentBridge.appSecret)
            header("X-Recaptcha", token)
            header("X-ReCaptchaApp", applicationId)
        }
            .body()
    }

    override suspend fun getCards(
        idClient: String,
        jwtToken: String
    ): RegisterInspireResponse<CommunicationsResponse> {
        // Posts to the ENVOI_COURRIELS consent "accepter" endpoint for this client, despite the
        // method name.
        return inspireHttpClient.post(
            environmentBridge.inventoryApiBaseUrl + "/VR_SAQ_ABC/v1/clients/$idClient/consentements/ENVOI_COURRIELS/accepter"
        ) {
            contentType(ContentType.Application.Json)
            // Sends an empty JSON object as the body, since the endpoint takes its data from the
            // path.
            setBody(mapOf<String, String>())

            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
            accept(ContentType.Application.Json)
        }
            .body()
    }

    override suspend fun getCardDetails(
        cardNumber: String,
        idClient: String,
        jwtToken: String
    ): RegisterInspireResponse<RegisterInspireResultResponse> {

        // The card number is sent only when non-empty, e.g. "" yields {} while "123" yields
        // {"noCartePhysique":"123"}.
        val requestBody = if (!cardNumber.isNullOrEmpty()) mapOf("noCartePhysique" to cardNumber) else mapOf()
        val token = recaptchaGenerationService.generateToken(RecaptchaActionType.Custom("Inspire"))
        val applicationId = deviceServiceBridge.getAddress()

        return inspireHttpClient.post(
            environmentBridge.inventoryApiBaseUrl + "/VR_SAQ_Inspire/v1/inscription/inscrire/$idClient"
        ) {
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            setBody(requestBody)

            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
            header("X-Recaptcha", token)
            header("X-ReCaptchaApp", applicationId)
        }
            .body()
    }


    /**
     * Fetches the client record by id with a GET and no body.
     */
    override suspend fun getClientProfile(idClient: String, jwtToken: String) : UserProfileResponse{
        return inspireHttpClient.get(
            environmentBridge.inventoryApiBaseUrl + "/VR_SAQ_ABC/v1/clients/$idClient"
        ) {
            accept(ContentType.Application.Json)
            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
        }
            .body()
    }

    override suspend fun getCardList(
        idClient: String,
        jwtToken: String,
    ): RegisterInspireResponse<CommunicationsResponse> {
        // Same request shape as getCards, but hits the "revoquer" endpoint to withdraw the email
        // consent.
        return inspireHttpClient.post(
            environmentBridge.inventoryApiBaseUrl + "/VR_SAQ_ABC/v1/clients/$idClient/consentements/ENVOI_COURRIELS/revoquer"
        ) {
            contentType(ContentType.Application.Json)
            setBody(mapOf<String, String>())

            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
            accept(ContentType.Application.Json)
        }
            .body()
    }

}

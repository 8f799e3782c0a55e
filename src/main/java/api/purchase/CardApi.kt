/*
 * Declares the suspend calls for cards and the client profile. Listing cards, card details and the
 * profile each need a client id and a JWT token, while submitCardRequest takes only a request
 * body.
 */
package api.purchase

import api.models.ForgotPasswordRequest
import api.models.ForgotPasswordResponse
import api.models.UserProfileResponse

interface CardApi {
    suspend fun submitCardRequest(request: ForgotPasswordRequest): ForgotPasswordResponse
    suspend fun getCards(
        idClient: String,
        jwtToken: String,
    ): RegisterInspireResponse<CommunicationsResponse>

    /**
     * Looks up a single card by its number, scoped to the same client id and token as the card
     * lists.
     */
    suspend fun getCardDetails(
        cardNumber: String,
        idClient: String,
        jwtToken: String,
    ): RegisterInspireResponse<RegisterInspireResultResponse>

    suspend fun getClientProfile(
        idClient: String,
        jwtToken: String,
    ): UserProfileResponse

    suspend fun getCardList(
        idClient: String,
        jwtToken: String,
    ): RegisterInspireResponse<CommunicationsResponse>
}

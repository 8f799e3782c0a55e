/*
 * Resets a session by clearing five repositories in turn: wishlist, customer registration, all
 * cloud cards, cloud cards and user promotions. The calls run one after another on the caller's
 * thread, and if one clear throws, the clears after it do not run.
 */
package app.session

import app.favorite.WishlistRepository
import app.inspire3.AllCloudCardsRepository
import app.inspire3.CloudCardsRepository
import app.inspire3.CustomerRegistrationRepository
import app.cyviza.UserPromotionsRepository

class SessionResetter(
    private val favoriteRepository: WishlistRepository,
    private val userRepository: CustomerRegistrationRepository,
    private val inspirePointsRepository: AllCloudCardsRepository,
    private val inspireCloudCardsRepository: CloudCardsRepository,
    private val userPromotionRepository: UserPromotionsRepository,
) : SessionResettable {
    override fun reset() {
        favoriteRepository.clear()
        userRepository.clear()
        inspirePointsRepository.clear()
        inspireCloudCardsRepository.clear()
        userPromotionRepository.clear()
    }
}

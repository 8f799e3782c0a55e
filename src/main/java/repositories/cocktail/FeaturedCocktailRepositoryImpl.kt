/*
 * Turns the store config flag flow into the featured-cocktails section. While the flag is on, each
 * emission resolves that section from the config provider, and while it is off, null is emitted.
 */
package repositories.cocktail

import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import app.store2.StoreConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FeaturedCocktailRepositoryImpl(
    private val resourceServiceBridge: StoreConfigProvider
) : FeaturedCocktailRepository {

    /**
     * The flow is built once per instance and returned as-is, so every caller gets the same flow
     * object.
     */
    private val featuredCocktails: Flow<MobileConfigSystemParameter?> =
        resourceServiceBridge.observeFlag()
            .map { isFeatureFlagOn ->
                when {
                    isFeatureFlagOn -> {
                        resourceServiceBridge.resolveSection(NoticeType.FEATURED_COCKTAILS)
                    }
                    else -> null
                }
            }

    override fun getFeaturedCocktails(): Flow<MobileConfigSystemParameter?> =
        featuredCocktails

}

/*
 * Decides whether to show a home notice tile by combining the latest notice config, the user
 * profile result and the settings state, and re-runs on every emission from any of them. A tile is
 * emitted only when the profile has a registration date, the eligibility check passes and the
 * config has both a url and an image address; otherwise null is emitted to hide the tile.
 * Eligibility reads a launch count from key-value storage and compares dates parsed with the two
 * formats kept in the companion.
 */
package app.homenotice

import app.member.MobileConfigSystemParameter
import app.notice.HomeNoticeSource
import result.dataOrNull
import app.store2.KeyValueStorageBridge
import app.store2.ShoppingStateProvider
import app.userprofile.UserProfileUseCase
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class HomeNoticeUseCaseImpl(
    private val homeNoticeRepository: HomeNoticeSource,
    private val userProfileUseCase: UserProfileUseCase,
    private val keyValueStorageBridge: KeyValueStorageBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
) : HomeNoticeUseCase {
    /**
     * Emits [HomeNoticeTileViewData] when a home notice tile should be displayed, or null to hide it.
     *
     * Re-evaluated whenever the home notice data, the user profile or the settings state changes.
     */
    override fun observeHomeNoticeTile(): Flow<HomeNoticeTileViewData?> = combine(
        homeNoticeRepository.getNotices().filterNotNull(),
        userProfileUseCase.userProfile(),
        settingsServiceBridge.observeState(),
    ) { homeNoticeTileViewData, userProfile, userState ->
        val cyviZaRegistrationDate = userProfile.dataOrNull()?.inspireRegistrationDate
            ?: return@combine null

        if (!isEligibleForNotice(homeNoticeTileViewData, cyviZaRegistrationDate)) return@combine null

        // A missing url or image hides the tile even when the user is eligible.
        val deeplink = homeNoticeTileViewData.url ?: return@combine null
        val imageUrl = homeNoticeTileViewData.imageUrl ?: return@combine null

        HomeNoticeTileViewData(
            deeplink = deeplink,
            imageUrl = imageUrl,
        )
    }

    private fun isEligibleForNotice(
        config: MobileConfigSystemParameter,
        cyviZaRegistrationDate: String,
    ): Boolean {
        // Users with fewer than two recorded launches never see the notice, and a missing count is
        // read as 0.
        if (keyValueStorageBridge.getInt("app_launch_count", 0) < 2) return false
        // A missing or blank minimum date means there is no cutoff, so every user who passes the
        // launch check qualifies.
        val minimumInspireSubscription = config.options?.get("minimum_inspire_subscription_date")
            ?.takeIf { it.isNotBlank() }
            ?: return true
        return try {
            val minimumInspireSubscriptionDate = dateFormat.parse(
                minimumInspireSubscription,
            )
            val cyviZaRegistrationDate =
                dateTimeFormat.parse(cyviZaRegistrationDate)
            // Only a registration strictly earlier than the minimum date qualifies; a registration
            // equal to it returns false.
            cyviZaRegistrationDate.compareTo(minimumInspireSubscriptionDate) < 0
        } catch (e: Exception) {
            // A string that does not match its pattern makes the user ineligible instead of
            // letting the exception end the combined flow.
            false
        }
    }

    companion object {
        /**
         * The minimum date is a plain day while the registration date carries a time with
         * milliseconds, so each string needs its own pattern.
         */
        private val dateFormat = DateFormat("yyyy-MM-dd")
        private val dateTimeFormat = DateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
    }
}

/*
 * Builds the home notice use case from dynamic proxies that answer every method of a dependency
 * with one fixed value, then reads the first tile it emits. The tests vary the launch count, the
 * member's registration timestamp and the notice config. Together they show when a tile appears:
 * not on the first launch, not for members registered after the notice's minimum date or with a
 * missing or unreadable date, and not when the notice has no link.
 */
package app.homenotice

import app.member.InspireMemberStatus
import app.member.MobileConfigSystemParameter
import app.member.UserProfile
import app.notice.HomeNoticeSource
import app.store2.FlowWrapper
import app.store2.KeyValueStorageBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.userprofile.UserProfileUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.Result
import java.lang.reflect.Proxy

class HomeNoticeUseCaseTest {
    private val notice = MobileConfigSystemParameter(
        id = "HOME_NOTICE", active = true, title = "", description = "",
        url = "app://offers", imageUrl = "https://img/notice.png",
        options = mapOf("minimum_inspire_subscription_date" to "2024-03-01"),
    )

    /**
     * The proxy ignores arguments and answers by method name alone, so every call to a given
     * method on a dependency returns the same value.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

    private fun tile(launches: Int, registered: String?, config: MobileConfigSystemParameter = notice): HomeNoticeTileViewData? {
        // The last argument is the registration timestamp under test; the other profile fields
        // stay fixed.
        val profile = UserProfile(1, null, "Pierre", null, null, null, false, InspireMemberStatus.INSCRIT, "42", registered)
        val useCase = HomeNoticeUseCaseImpl(
            homeNoticeRepository = proxy(HomeNoticeSource::class.java) { flowOf(config) },
            userProfileUseCase = proxy(UserProfileUseCase::class.java) { flowOf(Result.Success(profile)) },
            keyValueStorageBridge = proxy(KeyValueStorageBridge::class.java) { if (it == "getInt") launches else null },
            settingsServiceBridge = proxy(ShoppingStateProvider::class.java) { FlowWrapper(flowOf(Language.FRENCH)) },
        )
        // first() takes the tile computed from the single value each source flow emits.
        return runBlocking { useCase.observeHomeNoticeTile().first() }
    }

    @Test
    fun memberRegisteredBeforeTheMinimumDateSeesTheNoticeFromTheSecondLaunch() {
        // A member registered the day before the minimum date gets a tile built from the config's
        // link and image on the second launch, and none on the first.
        assertEquals(HomeNoticeTileViewData("app://offers", "https://img/notice.png"), tile(2, "2024-02-29T13:05:00.000"))
        assertNull(tile(1, "2024-02-29T13:05:00.000"))
    }

    @Test
    fun laterOrMissingOrUnreadableRegistrationHidesTheNotice() {
        // A registration after the minimum date, a null one, and text that does not parse as a
        // timestamp all give no tile.
        assertNull(tile(5, "2024-03-02T08:00:00.000"))
        assertNull(tile(5, null))
        assertNull(tile(5, "yesterday"))
        // Without a minimum date every registered member qualifies; without a link nothing shows.
        assertEquals("https://img/notice.png", tile(5, "2030-01-01T00:00:00.000", notice.copy(options = null))?.imageUrl)
        // Without a link there is no tile, even for a member registered well before the minimum
        // date.
        assertNull(tile(5, "2020-01-01T00:00:00.000", notice.copy(url = null)))
    }
}

/*
 * Feeds the notice repository a proxied store config whose flag flow emits on, off, on, and
 * records every section lookup. The repository emits the notice for each on value and null for the
 * off one.
 */
package app.notice

import app.member.MobileConfigSystemParameter
import app.member.NoticeType
import app.store2.FlowWrapper
import app.store2.StoreConfigProvider
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class HomeNoticeRepositoryTest {
    private val notice = MobileConfigSystemParameter(id = "notice", active = true, title = "Closed Monday", description = "Holiday")
    private val lookedUp = mutableListOf<Any?>()

    /**
     * Methods not matched return null; resolveSection records its argument before returning the
     * fixed notice.
     */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreConfigProvider::class.java)) { _, method, args ->
        when (method.name) {
            "observeFlag" -> FlowWrapper(flowOf(true, false, true))
            "resolveSection" -> notice.also { lookedUp += args[0] }
            else -> null
        }
    } as StoreConfigProvider

    @Test
    fun noticeShowsOnlyWhileTheFlagIsOn() {
        val notices = runBlocking { HomeNoticeRepositoryImpl(config).getNotices().toList() }
        assertEquals(listOf(notice, null, notice), notices)
        // Two lookups for two on values: the section is resolved only while the flag is on.
        assertEquals(listOf(NoticeType.HOME_NOTICE, NoticeType.HOME_NOTICE), lookedUp)
    }
}

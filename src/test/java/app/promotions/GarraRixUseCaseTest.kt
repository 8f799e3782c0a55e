/*
 * Runs the banner use case end to end: the real API client, file cache and repository fetch
 * promotions from a local HTTP server. Settings fix the language to English, and the clock is
 * fixed inside the activation window of four of the five promotions. The first non-empty banner
 * list is compared with the expected images. A second test checks that the promotion mapper's
 * serialized form parses back to an equal object.
 */
package app.promotions

import api.purchase.GarraRixApi
import app.bridges.EnvironmentConfig
import app.cache.GarraRixCache
import app.error.HttpErrorMapper
import app.member.Platform
import app.json.Parser
import app.model.ProductSummaryMapper
import app.network.CurrentMontrealTimeUseCase
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreInfo
import app.store2.toFlowWrapper
import com.sun.net.httpserver.HttpServer
import config.AppEnvironment
import debugmenu.DebugMenuUseCase
import debugmenu.OverriddenDeviceDateTime
import garrarix.GarraRixRepositoryImpl
import i18n.I18n
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import localization.Translatable
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.nio.file.Files

/** Home's promotion banners: promosAppMobile.json fetched, filtered and ranked. */
class GarraRixUseCaseTest {

    /**
     * Five promotions: two shown ones ranked 2 and 1, one hidden from the carousel, one whose
     * window ends before the clock's date, and one with only a French image.
     */
    private val promotions = """
        {"promotions":[
         {"rank":2,"activation":"2026-06-14","fin":"2026-06-16","image":{"localeEn":"a-en.png","localeFr":"a-fr.png"}},
         {"rank":1,"activation":"2026-06-14","fin":"2026-06-16","image":{"localeEn":"b-en.png"}},
         {"rank":0,"activation":"2026-06-14","fin":"2026-06-16","hideFromCarousel":true,"image":{"localeEn":"hidden.png"}},
         {"rank":0,"activation":"2026-06-10","fin":"2026-06-13","image":{"localeEn":"expired.png"}},
         {"rank":0,"activation":"2026-06-14","fin":"2026-06-16","image":{"localeFr":"fr-only.png"}}
        ]}
    """.trimIndent()

    @Test
    fun bannersAreTheShownPromotionsInRankOrder() {
        // Port 0 lets the system choose a free port, which is read back when the host is built.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context matches every request path, so each call gets the same file.
        server.createContext("/") { exchange ->
            // The file is served with a byte order mark, as the API expects.
            val body = ("\uFEFF" + promotions).toByteArray()
            // The length is the byte count of the UTF-8 body, and the mark alone takes 3 bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val environment = EnvironmentConfig(AppEnvironment(mapOf(
                "host" to "http://127.0.0.1:${server.address.port}",
                "cloudShareSharedKey" to "c2VjcmV0a2V5",
            )))
            val settings = object : ShoppingStateProvider {
                // English is the language the settings report, so banners are expected to use the
                // localeEn images.
                override fun observeState() = flowOf(Language.ENGLISH).toFlowWrapper()
            }
            val errors = object : HttpErrorMapper {
                override suspend fun mapExceptionToMessage(exception: ResponseException) = "error"
                override suspend fun defaultError() = "error"
            }
            val debugMenu = object : DebugMenuUseCase {
                override fun getOverriddenDateTime() = emptyFlow<OverriddenDeviceDateTime>()
                // With no date override and force refresh off, only the fixed clock decides which
                // promotions are current.
                override fun isForceRefreshPromotionsEnabled() = flowOf(false)
                override fun setVersion(version: String) {}
                override fun setDateTime(dateTime: OverriddenDeviceDateTime) {}
                override fun setForceRefreshEnabled(enabled: Boolean) {}
                override fun observeVersion() = emptyFlow<String>()
            }
            val store = object : StoreInfo {
                override fun getStoreName() = "1.0.0"
                override fun getStoreSchedule() = Platform.ANDROID
                override fun getAddress() = ""
                override fun getCity() = ""
                override fun isOpen() = true
                override fun getPhone() = ""
            }
            val clock = object : CurrentMontrealTimeUseCase {
                // The clock's instant and date both fall inside the window of the four current
                // promotions.
                override suspend fun getCurrentInstant() = Instant.parse("2026-06-15T16:00:00Z")
                override suspend fun getCurrentDate() = LocalDate(2026, 6, 15)
            }
            val i18n = object : I18n {
                // Every translation is empty, so no banner check can depend on translated text.
                override fun translate(key: Translatable) = ""
                override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = ""
                override fun translate(key: Translatable, count: Int) = ""
            }
            // Fields the models do not declare, such as rank or hideFromCarousel if unmapped, are
            // skipped instead of failing the parse.
            val json = Json { ignoreUnknownKeys = true }
            // A fresh temporary directory each run means no cached file from an earlier run can
            // answer first.
            val cache = GarraRixCache(json, Files.createTempDirectory("garraRix").toString(), FileSystem.SYSTEM)
            val api = GarraRixApi(HttpClient(OkHttp), environment, settings, errors, json)
            val repository = GarraRixRepositoryImpl(api, cache, settings, debugMenu, environment)
            val useCase = GarraRixUseCaseImpl(repository, settings, store, environment, i18n, clock)

            // first with isNotEmpty skips empty emissions such as one made before the server
            // answers; the timeout of 20 seconds fails the test instead of hanging.
            val banners = runBlocking { withTimeout(20_000) { useCase.getGarraRix().first { it.isNotEmpty() } } }

            // Hidden, expired and English-less promotions are dropped; the rest follow their rank.
            assertEquals(listOf("b-en.png", "a-en.png"), banners.map { it.imageUrl })
        } finally {
            // Stopped with no delay in finally, so the server is closed even when an assertion
            // fails.
            server.stop(0)
        }
    }

    @Test
    fun aPromotionWrittenOutReadsBackBothLanguages() {
        val mapper = ProductSummaryMapper()
        val promotion = mapper.parse(Parser("""{"image":{"localeEn":"a-en.png","localeFr":"a-fr.png"},
            "page":{"localeEn":"en.html","localeFr":"fr.html"},"appDeeplink":{"localeEn":"app://en","localeFr":"app://fr"}}"""))
        // Parsing, serializing and parsing again must give an equal object, so image, page and
        // deep link keep both locales.
        assertEquals(promotion, mapper.parse(Parser(mapper.serialize(promotion))))
    }
}

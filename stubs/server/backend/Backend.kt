package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the shop's servers (REST, GraphQL, blob storage) on this machine, for runs and tests.
 * Each area adds its routes (see the other files of this folder); [start] points every base URL of
 * `config.AppEnvironment` here through the "environment.host" setting.
 */
class Backend {
    class Request(val method: String, val path: String, val query: Map<String, String>,
                  val headers: Map<String, String>, val body: String)
    class Response(val status: Int, val body: String, val type: String = "application/json",
                   val bytes: ByteArray = body.toByteArray())

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Pair<Regex, (Request, MatchResult) -> Response?>>()
    /** Every request served, in order ("GET /path"). */
    val served = mutableListOf<String>()

    /**
     * Answers requests whose "METHOD /path" matches [pattern]; a handler that returns null (a GraphQL
     * operation it doesn't know, say) hands the request on to the next route.
     */
    fun route(pattern: String, handler: (Request, MatchResult) -> Response?) {
        routes += Regex(pattern) to handler
    }

    /** This stand-in's own base URL, known before [start]: data that points at it (pictures) uses it. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        // The shop's media host: every product has its picture there (media/catalog/product/{sku}...,
        // as the catalogue's answers and the app's image URL builder name it), and every purchase
        // category and badge its image (media/category/{code}, media/badge/{locale}/{code}), a plain solid PNG.
        route("GET /media/(catalog/product|category|badge)/.+") { request, _ -> Response(200, "", "image/png", solidPng(request.path, 120, 120)) }
    }

    fun start(): Backend {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        System.setProperty("environment.host", baseUrl)
        return this
    }

    fun stop() {
        System.clearProperty("environment.host")
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val request = Request(exchange.requestMethod, exchange.requestURI.path, query, headers,
            exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val line = "${request.method} ${request.path}"
        synchronized(served) { served += line }
        val response = routes.firstNotNullOfOrNull { (pattern, handler) ->
            pattern.matchEntire(line)?.let { handler(request, it) }
        } ?: Response(404, "{\"message\":\"no route for $line\"}")
        val bytes = response.bytes
        exchange.responseHeaders.add("Content-Type", response.type)
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }
}

/** A picture of one colour, picked by its [path] so that two pictures tell apart. */
internal fun solidPng(path: String, width: Int, height: Int): ByteArray {
    val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
    val color = java.awt.Color.HSBtoRGB((path.hashCode() and 0xff) / 255f, 0.5f, 0.7f)
    for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, color)
    return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}

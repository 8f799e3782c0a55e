package app.net.http

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

/** A ktor client on the OkHttp engine, configured by [config]. */
fun httpClient(config: HttpClientConfig<*>.() -> Unit = {}): HttpClient = HttpClient(OkHttp) { config() }

/*
 * Shares one lazily created OkHttpClient.Builder and turns Apollo HttpHeader lists into OkHttp
 * Headers.
 */
package net.rentarex

import com.apollographql.apollo3.api.http.HttpHeader
import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * lazy is synchronized by default, so every getClientBuilder call gets the same builder and sees
 * any settings that earlier callers made on it.
 */
private val clientBuilder = lazy {
    OkHttpClient.Builder()
}

fun getClientBuilder(): OkHttpClient.Builder {
    return clientBuilder.value
}

fun List<HttpHeader>.toHeaders(): Headers {
    val headersBuilder = Headers.Builder()
    this.forEach {
        headersBuilder.add(it.name, it.value)
    }

    return headersBuilder.build()
}

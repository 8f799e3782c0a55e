/*
 * Appends the consent SDK's web-view query string to a URI. When the URI has no query, the string
 * becomes the whole query.
 */
package app.imagemapping

import android.net.Uri
import io.didomi.sdk.Didomi

fun Uri.withConsentQuery(): Uri {
    return appendConsentQuery(this)
}

private fun appendConsentQuery(uri: Uri): Uri {
    val consentQueryString = Didomi.getInstance().getQueryStringForWebView()

    if (uri.query.isNullOrBlank()) {
        return uri.buildUpon().encodedQuery(consentQueryString).build()
    }

    // Otherwise the string is joined with an ampersand, so ?a=1 with consent string c=x becomes
    // ?a=1&c=x, and the encoded query keeps existing escapes.
    return uri.buildUpon().encodedQuery(uri.encodedQuery + "&" + consentQueryString).build()
}

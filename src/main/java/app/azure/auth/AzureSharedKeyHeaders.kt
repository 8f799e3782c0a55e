package app.azure.auth

import app.util2.Base64CodecImpl
import crypto.HashAlgorithm
import crypto.HmacSigner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Headers of a GET on an Azure storage blob signed with the account's shared key: the same
 * string-to-sign as MobilePromoSignatureAuth (empty standard headers, x-ms-date, x-ms-version,
 * then "/account/path"), HMAC-SHA256 with the Base64-decoded key.
 */
class AzureSharedKeyHeaders(
    private val azureAccountKey: String,
    private val azureAccountName: String,
    private val resourcePath: String,
) {

    fun buildHeaders(): Map<String, String> {
        val date = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date()) + " GMT"
        // GET, then the eleven standard headers this request leaves empty.
        val stringToSign = (listOf("GET") + List(11) { "" } + listOf(
            "x-ms-date:$date",
            "x-ms-version:$VERSION",
            "/$azureAccountName$resourcePath",
        )).joinToString("\n")
        val codec = Base64CodecImpl()
        val signature = codec.encode(
            HmacSigner().sign(codec.decode(azureAccountKey), stringToSign, HashAlgorithm.SHA256)
        )
        return mapOf(
            "x-ms-date" to date,
            "x-ms-version" to VERSION,
            "Authorization" to "SharedKey $azureAccountName:$signature",
        )
    }

    private companion object {
        const val VERSION = "2019-02-02"
    }
}

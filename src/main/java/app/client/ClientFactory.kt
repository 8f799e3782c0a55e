/*
 * Builds a RequestClientImpl for the given context and exposes it only as a RequestClient.
 */
package app.client

import android.content.Context
import app.request2.RequestClientImpl

object ClientFactory {

    @JvmStatic
    fun create(context: Context): RequestClient {
        return RequestClientImpl(context)
    }

}

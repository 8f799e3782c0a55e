/*
 * Builds the client object that Google Play services asks for when a GoogleApi using this Api
 * connects. The Api takes no options, and every argument except apiOptions is passed straight into
 * a new CategoryViewData.
 */
package app.request2

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

class ClientFactory internal constructor() :
    Api.AbstractClientBuilder<CategoryViewData, Api.ApiOptions.NoOptions>() {

    override fun buildClient(
        context: Context,
        looper: Looper,
        commonSettings: ClientSettings,
        apiOptions: Api.ApiOptions.NoOptions,
        connectedListener: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): CategoryViewData {
        return CategoryViewData(context, looper, commonSettings, connectedListener, connectionFailedListener)
    }

}

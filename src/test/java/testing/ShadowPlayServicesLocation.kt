package testing

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Test host only: a device's Play services location (robolectric.properties registers both shadows
 * for every test). Robolectric has no Play services to bind to, so the GoogleApiClient that
 * GoogleApiActivity builds never connected and the app's location provider neither had a fix nor
 * learnt that it had none: the closest store, and so a new user's current store, never came. Here
 * the client connects as the activity starts, and the fused location answers with the device's last
 * known location as Robolectric's LocationManager holds it (none on a new device; a test that
 * gives the device a fix sets it there).
 */
@Implements(GoogleApiClient.Builder::class)
class ShadowGoogleApiClientBuilder {
    @RealObject
    private lateinit var builder: GoogleApiClient.Builder
    private val callbacks = mutableListOf<GoogleApiClient.ConnectionCallbacks>()

    @Implementation
    fun addConnectionCallbacks(listener: GoogleApiClient.ConnectionCallbacks): GoogleApiClient.Builder {
        callbacks += listener
        return builder
    }

    @Implementation
    fun build(): GoogleApiClient = ConnectingClient(callbacks)
}

/** The client as Play services runs it: connect() answers onConnected on the main thread. */
private class ConnectingClient(callbacks: List<GoogleApiClient.ConnectionCallbacks>) : GoogleApiClient() {
    private val callbacks = callbacks.toMutableList()
    private var connected = false

    override fun connect() {
        Handler(Looper.getMainLooper()).post {
            connected = true
            callbacks.toList().forEach { it.onConnected(Bundle.EMPTY) }
        }
    }

    override fun disconnect() { connected = false }
    override fun reconnect() { disconnect(); connect() }
    override fun isConnected() = connected
    override fun isConnecting() = false
    override fun blockingConnect(): ConnectionResult { connected = true; return ConnectionResult.RESULT_SUCCESS }
    override fun blockingConnect(timeout: Long, unit: TimeUnit) = blockingConnect()
    override fun hasConnectedApi(api: Api<*>) = connected
    override fun getConnectionResult(api: Api<*>): ConnectionResult = ConnectionResult.RESULT_SUCCESS
    override fun clearDefaultAccountAndReconnect(): PendingResult<Status> = throw UnsupportedOperationException()
    override fun stopAutoManage(activity: FragmentActivity) = Unit
    override fun registerConnectionCallbacks(listener: ConnectionCallbacks) { callbacks += listener }
    override fun isConnectionCallbacksRegistered(listener: ConnectionCallbacks) = listener in callbacks
    override fun unregisterConnectionCallbacks(listener: ConnectionCallbacks) { callbacks -= listener }
    override fun registerConnectionFailedListener(listener: OnConnectionFailedListener) = Unit
    override fun isConnectionFailedListenerRegistered(listener: OnConnectionFailedListener) = false
    override fun unregisterConnectionFailedListener(listener: OnConnectionFailedListener) = Unit
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<out String>?) = Unit
}

@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fused(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: android.app.Activity): FusedLocationProviderClient = fused(activity)

        /** The last location answers the device's last known one; the other calls succeed and deliver nothing. */
        private fun fused(context: Context) = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)) { client, method, args ->
            when {
                method.name == "getLastLocation" -> Tasks.forResult(lastKnown(context))
                method.returnType == Task::class.java -> Tasks.forResult(null)
                method.name == "equals" -> client === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(client)
                method.name == "toString" -> "FusedLocationProviderClient (test host)"
                else -> null
            }
        } as FusedLocationProviderClient

        private fun lastKnown(context: Context): Location? = runCatching {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)
        }.getOrNull()
    }
}

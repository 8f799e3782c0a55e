package testing

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test host only: a device has Google Play services, installed and up to date. Robolectric's
 * package manager has none, and Play services' check takes only packages signed with Google's own
 * certificate, so the check every library and GoogleApiActivity ask answers that they are available
 * (robolectric.properties registers this shadow for every test).
 */
@Implements(GooglePlayServicesUtilLight::class)
class ShadowGooglePlayServices {
    companion object {
        @JvmStatic
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
    }
}

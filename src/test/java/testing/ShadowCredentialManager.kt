package testing

import android.content.Context
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.credentials.PasswordCredential
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider

/**
 * Test host only: a device's password manager behind the platform CredentialManager, which
 * androidx.credentials calls on SDK 34 and up. Robolectric's reaches no credential service, so a
 * save or a get never answered. This one keeps each saved password by its id (a later save of the
 * id replaces it) and answers a get with the last one kept, or "no credential" when it keeps none,
 * through the executor it is handed, in the bundles androidx reads back.
 */
@Implements(CredentialManager::class)
class ShadowCredentialManager {
    companion object {
        private val kept = LinkedHashMap<String, Bundle>()

        @JvmStatic
        @Resetter
        fun reset() = kept.clear()
    }

    @Implementation
    protected fun createCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?,
                                   executor: Executor, callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>) {
        val id = request.credentialData.getString(PasswordCredential.BUNDLE_KEY_ID)!!
        kept.remove(id)
        kept[id] = request.credentialData
        executor.execute { callback.onResult(CreateCredentialResponse(Bundle())) }
    }

    @Implementation
    protected fun getCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
                                executor: Executor, callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
        val password = kept.values.lastOrNull()
        executor.execute {
            if (password == null) callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No credential"))
            else callback.onResult(GetCredentialResponse(Credential(PasswordCredential.TYPE_PASSWORD_CREDENTIAL, password)))
        }
    }
}

/** Robolectric calls a test shadow's @Resetter only through a ShadowProvider (META-INF/services names this one). */
class TestShadowProvider : ShadowProvider {
    override fun reset(classTracker: ClassTracker) = ShadowCredentialManager.reset()
    override fun getProvidedPackageNames() = emptyArray<String>()
    override fun getShadows() = emptyList<Map.Entry<String, String>>()
}

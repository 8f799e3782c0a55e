/*
 * Reads and saves username and password pairs through the AndroidX Credential Manager and reports
 * every outcome through one CredentialCallback. Both public calls build a request, start the async
 * call with the given activity and pass the result to private handlers. The shared executor posts
 * each library callback to the main looper, so CredentialCallback methods run on the main thread.
 * A read ends in retrieved credentials, no credentials or an error. A save ends in onSaveComplete
 * whatever happens.
 */
package app.core2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import java.util.concurrent.Executor

/**
 * Helper class for saving and retrieving credentials using Android Credential Manager.
 */
class CredentialHelper(context: Context) {

  private val credentialManager: CredentialManager = CredentialManager.create(context)
  /**
   * Every completion is re-posted through a main-looper Handler, so callers may touch views inside
   * CredentialCallback.
   */
  private val executor: Executor = Executor { command -> postToMainThread(command) }

  /**
   * Only getCredentials can end in onCredentialsRetrieved or onError. saveCredentials reports
   * onSaveComplete on both success and failure, so onError never signals a failed save.
   */
  interface CredentialCallback {
    fun onCredentialsRetrieved(username: String, password: String)
    fun onNoCredentials()
    fun onSaveComplete()
    fun onError(error: Exception)
  }

  /** Try to retrieve saved credentials */
  fun getCredentials(activity: Activity, callback: CredentialCallback) {
    val getPasswordOption = GetPasswordOption()

    // Preferring immediately available credentials makes the request fail without a prompt when no
    // saved password is at hand. That failure arrives as NoCredentialException and maps to
    // onNoCredentials.
    val getCredentialRequest = GetCredentialRequest.Builder()
      .addCredentialOption(getPasswordOption)
      .setPreferImmediatelyAvailableCredentials(true)
      .build()

    credentialManager.getCredentialAsync(
      activity,
      getCredentialRequest,
      null, // no cancellation signal
      executor,
      object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
        override fun onResult(response: GetCredentialResponse) {
          handleGetResponse(response, callback)
        }

        override fun onError(e: GetCredentialException) {
          handleGetFailure(e, callback)
        }
      }
    )
  }

  /** Save new credentials to the credential provider */
  fun saveCredentials(
    activity: Activity,
    username: String,
    password: String,
    callback: CredentialCallback
  ) {
    Log.d(TAG, "Attempting to save credentials for user: $username")

    val createPasswordRequest = CreatePasswordRequest(
      id = username,
      password = password,
      preferImmediatelyAvailableCredentials = true
    )

    credentialManager.createCredentialAsync(
      activity,
      createPasswordRequest,
      null, // no cancellation signal
      executor,
      object : CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> {
        override fun onResult(response: CreateCredentialResponse) {
          callback.onSaveComplete()
        }

        override fun onError(e: CreateCredentialException) {
          handleCreateFailure(e, callback)
        }
      }
    )
  }

  private fun handleGetResponse(response: GetCredentialResponse, callback: CredentialCallback) {
    // Only a PasswordCredential yields values; any other credential type is reported as no
    // credentials rather than as an error.
    when (val credential = response.credential) {
      is PasswordCredential -> {
        callback.onCredentialsRetrieved(credential.id, credential.password)
      }
      else -> {
        callback.onNoCredentials()
      }
    }
  }

  private fun handleGetFailure(error: GetCredentialException, callback: CredentialCallback) {
    // Missing, cancelled and unknown failures all collapse into onNoCredentials, so the caller
    // sees the same result as an empty store. Only other GetCredentialException types reach
    // onError, passed on unchanged.
    when (error) {
      is NoCredentialException -> {
        callback.onNoCredentials()
      }
      is GetCredentialCancellationException -> {
        // User cancelled - treat as no credentials
        callback.onNoCredentials()
      }
      is GetCredentialUnknownException -> {
        // Unknown error occurred
        Log.e(TAG, "Unknown error retrieving credentials", error)
        callback.onNoCredentials()
      }
      else -> {
        Log.e(TAG, "Error retrieving credentials", error)
        callback.onError(error)
      }
    }
  }

  private fun handleCreateFailure(error: CreateCredentialException, callback: CredentialCallback) {
    // The branches differ only in log level and text; every path ends in onSaveComplete, so a save
    // never surfaces as an error.
    when (error) {
      is CreateCredentialCancellationException -> {
        // User cancelled the save dialog
        Log.d(TAG, "User cancelled credential save")
        callback.onSaveComplete() // Still call complete, not an error
      }
      is CreateCredentialNoCreateOptionException -> {
        // No credential provider available
        Log.w(TAG, "No credential provider available on this device")
        callback.onSaveComplete() // Silent failure - feature not available
      }
      is CreateCredentialUnknownException -> {
        // Unknown error occurred
        Log.e(TAG, "Unknown error saving credentials", error)
        callback.onSaveComplete() // Silent failure
      }
      else -> {
        // The concrete exception class name goes into the log text because this branch covers
        // every type not matched above.
        Log.e(TAG, "Error saving credentials: ${error::class.simpleName}", error)
        callback.onSaveComplete() // Silent failure
      }
    }
  }

  companion object {
    private val TAG: String = CredentialHelper::class.java.getName()

    private fun postToMainThread(command: Runnable) {
      // A new Handler is built for each post. Posting only queues the command, so it runs later
      // even when the library already calls from the main thread.
      val mainHandler = Handler(Looper.getMainLooper())
      mainHandler.post(command)
    }

  }
}

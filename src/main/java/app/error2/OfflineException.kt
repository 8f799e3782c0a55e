/*
 * Singleton IOException with a fixed offline message; unlike its neighbours, it is not an
 * AppException.
 */
package app.error2

import java.io.IOException

data object OfflineException : IOException("The device is offline")

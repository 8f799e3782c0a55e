package app.forgotpassword

import kotlinx.serialization.Serializable

/**
 * What the forgot-password screen is opened with: the email already typed on the login screen, if
 * any. It travels serialized in the intent.
 */
@Serializable
data class NavigationData(val email: String?)

/*
 * Pairs an installation's fid with its authToken; either may be null.
 */
package app.installation

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?,
)

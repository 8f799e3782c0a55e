/*
 * Accepts a client id only when it is non-blank and not the literal "0".
 */
package app.store2

internal fun StoreScreenState.isValidClientId(idClient: String): Boolean {
    return idClient.isNotBlank() && idClient != "0"
}

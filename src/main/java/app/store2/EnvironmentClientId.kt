/*
 * Picks a fixed client id string from the bridge's current stage.
 */
package app.store2

/**
 * Because `when` is used as an expression with no else branch, adding a new Environment value will
 * not compile until it gets a case here.
 */
internal fun EnvironmentBridge.clientId(): String = when (getStage()) {
    Environment.PROD -> "<prod-client-id>"
    Environment.STAGING -> "<staging-client-id>"
    Environment.STAGING2 -> "<staging2-client-id>"
}

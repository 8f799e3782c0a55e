/*
 * Extends Preferences with per-key observation, each observer returning a Subscription that ends
 * it.
 */
package app.prefs

interface ListenablePrefs : Preferences {
    fun observeString(key: String, callback: (String?) -> Unit): Subscription

    fun observeBoolean(key: String, callback: (Boolean?) -> Unit): Subscription
}

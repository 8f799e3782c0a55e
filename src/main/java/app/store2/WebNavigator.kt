package app.store2

/**
 * Interface for handling web navigation within the application.
 */
interface WebNavigator {
    /**
     * Opens the supplied [urlPath].
     *
     * @param urlPath - partial path (section or full url) to navigate to.
     */
    fun openUrl(urlPath: String)

    /**
     * Enables or disables the back button.
     *
     * @param enabled `true` to enable the back button; `false` otherwise.
     */
    fun setBackEnabled(enabled: Boolean)
}

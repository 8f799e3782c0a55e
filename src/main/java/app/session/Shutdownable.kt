package app.session

/** A service that drops its session state (tokens) when the session ends. */
interface Shutdownable {
    fun shutdown()
}

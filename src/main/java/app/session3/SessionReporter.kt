/*
 * Describes a reporter tied to one SessionFeature that reports whether it is enabled and receives
 * SessionDetails carrying a session id.
 */
package app.session3

interface SessionReporter {
  fun getFeature(): SessionFeature
  fun isEnabled(): Boolean
  fun report(sessionDetails: SessionDetails)

  enum class SessionFeature {
    CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI
  }

  data class SessionDetails(val sessionId: String)
}

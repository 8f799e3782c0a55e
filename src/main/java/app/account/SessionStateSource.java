package app.account;

/**
 * What the app starts once to watch the session and show its start-up notices
 * (account.OnboardingCoordinator on phones); it is created and left to run, nothing calls it.
 */
public interface SessionStateSource {
}

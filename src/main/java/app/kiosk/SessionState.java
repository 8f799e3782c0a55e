package app.kiosk;

import app.account.SessionStateSource;

/**
 * The kiosk's session watcher: a kiosk shows no start-up notices, so there is nothing to watch.
 */
public final class SessionState implements SessionStateSource {
}

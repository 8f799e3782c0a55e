/*
 * Hands out a new SessionState on every get call; it needs no dependencies.
 */
package app.kiosk;

import app.lazy.ContextualBase;

public final class SessionStateProvider extends ContextualBase<SessionState> {
 
  @Override
  public SessionState get() {
    return new SessionState();
  }
}

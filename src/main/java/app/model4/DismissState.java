/*
 * Enumerates three dismissal states: acknowledged, maybe-later-or-dismissed, and waiting for
 * action.
 */
package app.model4;

public enum DismissState {
  ACKNOWLEDGED,
  MAYBE_LATER_OR_DISMISSED,
  WAITING_FOR_ACTION
}

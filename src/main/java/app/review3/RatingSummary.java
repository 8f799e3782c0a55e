/*
 * Combines toggle state and node source behavior with a rating label getter.
 */
package app.review3;

import app.dispatch.NodeSource;
import app.toggle.ToggleState;

import textview.TextModel;

public interface RatingSummary extends ToggleState, NodeSource {
  TextModel getRatingLabel();
}

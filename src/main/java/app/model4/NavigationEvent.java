/*
 * One-shot serializable event that reports whether it has been consumed and can be marked as
 * consumed.
 */
package app.model4;

import java.io.Serializable;

public interface NavigationEvent extends Serializable {
    boolean isConsumed();

    void consume();
}

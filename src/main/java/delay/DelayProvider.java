/*
 * Supplies a single integer value through a getter that implementations define.
 */
package delay;

public interface DelayProvider {
    int getValue();
}

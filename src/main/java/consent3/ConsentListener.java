/*
 * Start and stop callbacks; both default to doing nothing.
 */
package consent3;

public interface ConsentListener {

  default void onStart() {
  }

  default void onStop() {
  }
}

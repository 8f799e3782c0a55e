/*
 * Failure handler that turns each reported message into an ObservableStateException.
 */
package reactive3;

class ThrowingFailureHandler implements FailureHandler {
    @Override
    public void handle(String message) {
        throw new ObservableStateException(message);
    }
}

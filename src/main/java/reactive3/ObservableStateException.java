package reactive3;

/**
 * Thrown when an observable, subject or promise is driven out of order: connected or completed
 * after it already completed.
 */
public class ObservableStateException extends IllegalStateException {
    public ObservableStateException(String message) {
        super(message);
    }
}

package app.validation;

/**
 * Thrown when a model is built or validated with required fields left null; the message names
 * them.
 */
public class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}

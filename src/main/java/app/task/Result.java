/*
 * Outcome of an operation: an optional value, a list of errors, and flags for empty, terminal and
 * cancelled states.
 */
package app.task;

import java.util.List;

public interface Result<T> {
    boolean isTerminal();
    T getValue();
    boolean hasValue();
    void markEmpty();
    void setErrors(List<OperationError> errors);
    boolean hasErrors();
    List<OperationError> getErrors();
    void addError(OperationError error);
    boolean isCancelled();

    enum Outcome {
        SUCCESS, ERROR
    }
}

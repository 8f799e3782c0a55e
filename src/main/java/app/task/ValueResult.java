/*
 * Holds an operation's outcome as a success with a value, a list of errors, or an empty cancelled
 * state, plus a finished flag. The factory methods and the mark, set and add methods each call
 * reset first, so a result moves into one state and clears the others. The constructors and
 * setErrorList set fields directly, without reset and without setting finished.
 */
package app.task;

import java.util.Collections;
import java.util.List;

public class ValueResult<T> implements Result<T> {
    private boolean cancelled;
    private boolean succeeded;
    private List<OperationError> errors;
    protected boolean finished;
    protected T value;

    public ValueResult() {
    }

    public static <T> ValueResult<T> cancelled() {
        ValueResult<T> result = new ValueResult<>();
        result.markEmpty();
        return result;
    }

    public static <T> ValueResult<T> empty() {
        return new ValueResult<>();
    }

    public static <T> ValueResult<T> failure(Integer code, String message) {
        ValueResult<T> result = new ValueResult<>();
        result.addError(new ScratchError(code, message));
        return result;
    }

    public static <T> ValueResult<T> success(T value) {
        ValueResult<T> result = new ValueResult<>();
        result.markSucceeded();
        result.value = value;
        result.setSucceeded(true);
        return result;
    }

    private void reset() {
        finished = false;
        succeeded = false;
        cancelled = false;
        errors = null;
    }

    @Override
    public boolean isTerminal() {
        // True whenever there are no errors and no cancellation, so both a fresh empty result and
        // a success count.
        return !hasErrors() && !cancelled;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean hasValue() {
        // Reports only the succeeded flag; a success may carry a null value.
        return succeeded;
    }

    @Override
    public void markEmpty() {
        reset();
        cancelled = true;
        finished = true;
    }

    @Override
    public void setErrors(List<OperationError> errors) {
        reset();
        // The list is stored as given; a null list leaves hasErrors false.
        this.errors = errors;
        finished = true;
    }

    @Override
    public boolean hasErrors() {
        return errors != null;
    }

    @Override
    public List<OperationError> getErrors() {
        return errors;
    }

    @Override
    public void addError(OperationError error) {
        reset();
        // A single-element list replaces any earlier errors.
        errors = Collections.singletonList(error);
        finished = true;
    }

    public void markSucceeded() {
        reset();
        succeeded = true;
        finished = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueResult)) return false;

        ValueResult<?> result = (ValueResult<?>) o;

        if (cancelled != result.cancelled) return false;
        if (succeeded != result.succeeded) return false;
        if (finished != result.finished) return false;
        if (value != null ? !value.equals(result.value) : result.value != null) return false;
        return errors != null ? errors.equals(result.errors) : result.errors == null;
    }

    protected void setErrorList(List<OperationError> errors) {
        this.errors = errors;
    }

    public void setSucceeded(boolean succeeded) {
        this.succeeded = succeeded;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal results hash alike.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (cancelled ? 1 : 0);
        result = 31 * result + (succeeded ? 1 : 0);
        result = 31 * result + (errors != null ? errors.hashCode() : 0);
        result = 31 * result + (finished ? 1 : 0);
        return result;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Sets succeeded but not finished, so new ValueResult<>(1) and success(1) are not equal under
     * equals.
     */
    public ValueResult(T value) {
        this.value = value;
        setSucceeded(true);
    }

    public ValueResult(List<OperationError> errors) {
        setErrorList(errors);
    }

    public ValueResult(OperationError error) {
        this(Collections.singletonList(error));
    }
}

/*
 * Immutable state of an operation in one of three forms: pending, with or without data; success
 * with data; or error with one or more errors and optional data. The errors list is always
 * non-null from the factories and is empty except in error states. Equality and hashing cover all
 * four fields.
 */
package reactive3;

import app.task.OperationError;
import app.util2.CollectionUtils;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Maybe-there's-data-here-but-maybe-there's-an error wrapper object.
 */
public final class OperationState<T> implements Serializable {
    private final boolean pending;
    private final boolean success;
    private final T data;
    private final List<OperationError> errors;
    
    private OperationState(final boolean isPending, final boolean isSuccess, final T data,
                           final List<OperationError> errors) {
        this.pending = isPending;
        this.success = isSuccess;
        this.data = data;
        this.errors = errors;
    }
    
    /**
     * Creates an ERROR state with the given errors and data explicitly.
     */
    public static <T> OperationState<T> fromErrors(final List<OperationError> errors, final T data) {
        // The error form is the one with both flags false; the data is kept as given, and the list
        // passes through CollectionUtils.nullToEmptyList.
        return new OperationState<>(false, false, data, CollectionUtils.nullToEmptyList(errors));
    }
    
    public static <T> OperationState<T> loading() {
        return new OperationState<>(true, false, null, Collections.<OperationError>emptyList());
    }
    
    public static <T> OperationState<T> loadingWith(final T data) {
        return new OperationState<>(true, false, data, Collections.<OperationError>emptyList());
    }
    
    public static <T> OperationState<T> success(final T data) {
        return new OperationState<>(false, true, data, Collections.<OperationError>emptyList());
    }
    
    /**
     * Creates an ERROR state with the given error and data explicitly.
     */
    public static <T> OperationState<T> fromError(final OperationError error, final T data) {
        // Wraps the single error in an immutable one-element list.
        return OperationState.fromErrors(Collections.singletonList(error), data);
    }
    
    @SuppressWarnings("UnusedDeclaration")
    public boolean isPending() {
        return pending;
    }
    
    public boolean isSuccess() {
        return success;
    }
    
    public T getData() {
        return data;
    }
    
    public List<OperationError> getErrors() {
        return errors;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        OperationState that = (OperationState) o;
        
        if (pending != that.pending) {
            return false;
        }
        if (success != that.success) {
            return false;
        }
        // Null-safe comparison of data; two states with null data are equal on this field.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        
        return errors.equals(that.errors);
    }
    
    public boolean hasErrors() {
        return !errors.isEmpty();
    }
    
    @Override
    public int hashCode() {
        // Worked example: success(null) gives 0, then 31·0+1=1, then 31·1+0=31, then 31·31+1=962,
        // since an empty list hashes to 1.
        int result = pending ? 1 : 0;
        result = 31 * result + (success ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return 31 * result + errors.hashCode();
    }
    
    @Override
    public String toString() {
        return "SCRATCHStateData{" +
               "isPending=" + pending +
               ", isSuccess=" + success +
               ", data=" + data +
               ", errors=" + errors +
               '}';
    }
}

/*
 * Immutable OperationError with a domain, code, message and read-only user data, compared and
 * hashed by all four fields.
 */
package app.task;

import java.util.Collections;
import java.util.Map;

public class ScratchError implements OperationError {
    private final String domain;
    private final int code;
    private final String message;
    private final Map<Object, Object> userData;

    public ScratchError(int code, String message) {
        // The short form fills in a fixed domain and no user data.
        this("", code, message, null);
    }

    public ScratchError(String domain, int code, String message, Map<Object, Object> userData) {
        this.domain = domain;
        this.code = code;
        this.message = message;
        // A null map becomes an empty one, and either way it is wrapped read-only, so getUserData
        // never returns null and callers cannot change the data through the returned map.
        this.userData = Collections.unmodifiableMap(userData != null ? userData : Collections.emptyMap());
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Map<Object, Object> getUserData() {
        return userData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a ParseError never equals a ScratchError with the same
        // fields.
        if (o == null || getClass() != o.getClass()) return false;

        ScratchError that = (ScratchError) o;

        if (code != that.code) return false;
        if (domain != null ? !domain.equals(that.domain) : that.domain != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        return userData != null ? userData.equals(that.userData) : that.userData == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the usual 31 multiplier, so equal errors hash
        // alike.
        int result = domain != null ? domain.hashCode() : 0;
        result = 31 * result + code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (userData != null ? userData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SCRATCHError{" +
                "domain='" + domain + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", userData=" + userData +
                '}';
    }
}

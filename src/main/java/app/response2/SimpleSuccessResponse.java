/*
 * Holds a success flag, message and code in a mutable object, filled through setters or copied
 * from any other SuccessResponse, with equality based on those three values. build returns the
 * same instance, so the setters can be called before it and the result used directly.
 */
package app.response2;

/**
 * Simple {@link SuccessResponse} implementation.
 *
 * @see SuccessResponse
 */
public class SimpleSuccessResponse implements SuccessResponse {
    Boolean success;
    String message;
    String code;

    public SimpleSuccessResponse() {
    }

    /**
     * Copies all three values from origin, which must not be null because copyFrom reads it
     * directly.
     */
    public SimpleSuccessResponse(SuccessResponse origin) {
        this();
        copyFrom(origin);
    }

    @Override
    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public SimpleSuccessResponse build() {
        return this;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void copyFrom(SuccessResponse origin) {
        success = origin.getSuccess();
        message = origin.getMessage();
        code = origin.getCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, an instance equals only another instance of exactly
        // this class, never a subclass or another SuccessResponse implementation.
        if (o == null || getClass() != o.getClass()) return false;

        SuccessResponse that = (SuccessResponse) o;

        if (getSuccess() != null ? !getSuccess().equals(that.getSuccess()) : that.getSuccess() != null) return false;
        if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) return false;
        return getCode() != null ? getCode().equals(that.getCode()) : that.getCode() == null;
    }

    @Override
    public int hashCode() {
        // For example, with success true and message and code null, the result starts at 1231,
        // becomes 1231*31 = 38161, then 38161*31 = 1182991.
        int result = getSuccess() != null ? getSuccess().hashCode() : 0;
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SimpleSuccessResponse{" +
                "success=" + success +
                ", message=" + message +
                ", code=" + code +
                '}';
    }
}

/*
 * Holds the outcome of closing an account as a mutable success flag and code, copied from any
 * CodedItem, with value equality over both fields.
 */
package app.model;

public class CloseAccountResponse implements CodedItem {

    Boolean success;
    String code;

    /**
     * Copies both values from source, so source must not be null.
     */
    public CloseAccountResponse(CodedItem source) {
        this();
        this.copyFrom(source);
    }

    @Override
    public Boolean isEnabled() {
        return success;
    }

    public CloseAccountResponse complete() {
        return this;
    }

    public void copyFrom(CodedItem source) {
        success = source.isEnabled();
        code = source.getCode();
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Only another CloseAccountResponse can be equal. The Boolean and String fields compare with
     * equals, and two nulls match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        CodedItem that = (CodedItem) other;
        if (isEnabled() != null ? !isEnabled().equals(that.isEnabled()) : that.isEnabled() != null) return false;
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
        return true;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public int hashCode() {
        // For example, success true and code null give Boolean.TRUE's 1231, times 31, plus 0,
        // which is 38161.
        int result = isEnabled() != null ? isEnabled().hashCode() : 0;
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        return result;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String toString() {

        return "CloseAccountResponse{" +

                "success=" + success +
                ", code=" + code +


        "}";
    }

    public CloseAccountResponse() {
    }
}

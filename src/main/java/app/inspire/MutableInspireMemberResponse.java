/*
 * Mutable implementation of both response interfaces, filled through setters by the adapter or
 * copied from another instance. copyFrom builds a new messages list and a new nested result, so a
 * copy does not share those containers with its source; the setters store the references they are
 * given. finish returns the same object, and validate either returns it or throws when required
 * fields are null. equals, hashCode and toString compare and print field values.
 */
package app.inspire;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class MutableInspireMemberResponse implements CompleteInspireMemberResponse {
    String returnCode;
    List<String> messages;
    CompletedInspireRegistrationResult result;

    /**
     * Package-private, so outside the package instances come only from the copy constructor.
     */
    MutableInspireMemberResponse() {
    }

    /**
     * The original must be non-null, since copyFrom calls its getters.
     */
    public MutableInspireMemberResponse(CompleteInspireMemberResponse original) {
        this();
        this.copyFrom(original);
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        // Stores the caller's list as is, so later changes to that list show through this object.
        this.messages = messages;
    }

    /**
     * Shallow copy: a new list holding the same String elements; null stays null, and an empty
     * list gives a new empty list.
     */
    private List<String> copyMessages(List<String> original) {
        if (original == null) {
            return null;
        }

        List<String> nlist = new ArrayList<String>();
        for (String current: original) {
            nlist.add(current);
        }

        return nlist;
    }

    public CompletedInspireRegistrationResult getResult() {
        return result;
    }

    public void setResult(CompletedInspireRegistrationResult result) {
        this.result = result;
    }

    /**
     * Returns the same instance and does not freeze it; setters still work afterwards.
     */
    public MutableInspireMemberResponse finish() {
        return this;
    }

    public void copyFrom(CompleteInspireMemberResponse original) {
        this.returnCode = original.getReturnCode();
        this.messages = copyMessages(original.getMessages());
        // The nested result is copied into a new MutableInspireRegistrationResult whatever its
        // original implementation, so the copy's result always has this class.
        this.result = (original.getResult() == null) ? null : new MutableInspireRegistrationResult(original.getResult());
    }

    /**
     * Only returnCode is required; messages and result may be null.
     */
    public CompleteInspireMemberResponse validate() {
        List<String> nullNonNullFields = new ArrayList<String>();

        if (this.getReturnCode() == null) { nullNonNullFields.add("returnCode"); }

        if (!nullNonNullFields.isEmpty()) {
            // For example, a null returnCode gives the message "Null nonnull fields: " followed by
            // "returnCode".
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullNonNullFields, ", "));
        }

        return this;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares runtime classes, so another implementation of the interface with the same
        // values is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        CompleteInspireMemberResponse that = (CompleteInspireMemberResponse) o;
        if (this.getReturnCode() != null ? !this.getReturnCode().equals(that.getReturnCode()) : that.getReturnCode() != null) return false;
        if (this.getMessages() != null ? !this.getMessages().equals(that.getMessages()) : that.getMessages() != null) return false;
        // Delegates to the nested result's equals, which also compares runtime classes.
        if (this.getResult() != null ? !this.getResult().equals(that.getResult()) : that.getResult() != null) return false;
        return true;
    }

    public int hashCode() {
        int result = 0;
        // A 31-based hash over the three fields in order, with null counting as 0. With returnCode
        // "A" and the other fields null: 65, then 31*65 = 2015, then 31*2015 = 62465.
        result = 31 * result + (getReturnCode() != null ? getReturnCode().hashCode() : 0);
        result = 31 * result + (getMessages() != null ? getMessages().hashCode() : 0);
        result = 31 * result + (getResult() != null ? getResult().hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CompleteInspireMemberResponse" + "{" +
                "returnCode=" + returnCode +
                ", messages=" + messages +
                ", result=" + result +
                "}";
    }

    /**
     * Mutable nested result with the same pattern: setters, a copy constructor, finish, and
     * validate.
     */
    public static class MutableInspireRegistrationResult implements CompletedInspireRegistrationResult {
        Integer idClientSaq;
        Integer idClientClm;
        Integer clmAccountId;
        String inspireStatus;

        MutableInspireRegistrationResult() {
        }

        public MutableInspireRegistrationResult(CompletedInspireRegistrationResult original) {
            this();
            this.copyFrom(original);
        }

        public Integer getIdClientSaq() {
            return idClientSaq;
        }

        public void setIdClientSaq(Integer idClientSaq) {
            this.idClientSaq = idClientSaq;
        }

        public Integer getIdClientClm() {
            return idClientClm;
        }

        public void setIdClientClm(Integer idClientClm) {
            this.idClientClm = idClientClm;
        }

        public Integer getClmAccountId() {
            return clmAccountId;
        }

        public void setClmAccountId(Integer clmAccountId) {
            this.clmAccountId = clmAccountId;
        }

        public String getInspireStatus() {
            return inspireStatus;
        }

        public void setInspireStatus(String inspireStatus) {
            this.inspireStatus = inspireStatus;
        }

        public MutableInspireRegistrationResult finish() {
            return this;
        }

        /**
         * Copies Integer and String references; both types are immutable, so the copy is
         * independent of later changes to the source. The original must be non-null.
         */
        public void copyFrom(CompletedInspireRegistrationResult original) {
            this.idClientSaq = original.getIdClientSaq();
            this.idClientClm = original.getIdClientClm();
            this.clmAccountId = original.getClmAccountId();
            this.inspireStatus = original.getInspireStatus();
        }

        /**
         * Every field is required; the message names each null field in the order checked here.
         */
        public CompletedInspireRegistrationResult validate() {
            List<String> nullNonNullFields = new ArrayList<String>();

            if (this.getIdClientSaq() == null) { nullNonNullFields.add("idClientSaq"); }
            if (this.getIdClientClm() == null) { nullNonNullFields.add("idClientClm"); }
            if (this.getClmAccountId() == null) { nullNonNullFields.add("clmAccountId"); }
            if (this.getInspireStatus() == null) { nullNonNullFields.add("inspireStatus"); }

            if (!nullNonNullFields.isEmpty()) {
                throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullNonNullFields, ", "));
            }

            return this;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            // The same runtime-class rule as the outer equals applies to the nested result.
            if (o == null || getClass() != o.getClass()) return false;
            CompletedInspireRegistrationResult that = (CompletedInspireRegistrationResult) o;
            if (this.getIdClientSaq() != null ? !this.getIdClientSaq().equals(that.getIdClientSaq()) : that.getIdClientSaq() != null) return false;
            if (this.getIdClientClm() != null ? !this.getIdClientClm().equals(that.getIdClientClm()) : that.getIdClientClm() != null) return false;
            if (this.getClmAccountId() != null ? !this.getClmAccountId().equals(that.getClmAccountId()) : that.getClmAccountId() != null) return false;
            if (this.getInspireStatus() != null ? !this.getInspireStatus().equals(that.getInspireStatus()) : that.getInspireStatus() != null) return false;
            return true;
        }

        public int hashCode() {
            int result = 0;
            result = 31 * result + (getIdClientSaq() != null ? getIdClientSaq().hashCode() : 0);
            result = 31 * result + (getIdClientClm() != null ? getIdClientClm().hashCode() : 0);
            result = 31 * result + (getClmAccountId() != null ? getClmAccountId().hashCode() : 0);
            result = 31 * result + (getInspireStatus() != null ? getInspireStatus().hashCode() : 0);
            return result;
        }

        public String toString() {
            return "CompletedInspireRegistrationResult" + "{" +
                    "idClientSaq=" + idClientSaq +
                    ", idClientClm=" + idClientClm +
                    ", clmAccountId=" + clmAccountId +
                    ", inspireStatus=" + inspireStatus +
                    "}";
        }
    }
}

/*
 * Read-only, serializable view of a member response: a return code, messages, and a nested
 * registration result holding three integer ids and a status string.
 */
package app.inspire;

import java.io.Serializable;
import java.util.List;

public interface CompleteInspireMemberResponse extends Serializable {
    public String getReturnCode();

    public List<String> getMessages();

    public CompletedInspireRegistrationResult getResult();

    public interface CompletedInspireRegistrationResult extends Serializable {
        public Integer getIdClientSaq();

        public Integer getIdClientClm();

        public Integer getClmAccountId();

        public String getInspireStatus();
    }
}

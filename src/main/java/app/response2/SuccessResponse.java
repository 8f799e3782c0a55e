package app.response2;

import java.io.Serializable;

/**
 * Implemented by responses that report success or failure.
 *
 * @see SimpleSuccessResponse
 */
public interface SuccessResponse extends ResponseMessage, Serializable {

    /**
     * Indicates operation success or failure.
     *
     * @return <code>true</code> if successful; <code>false</code> if failure.
     */
    Boolean getSuccess();
}

package app.request;

import java.io.Serializable;

/**
 * Read-only view of a password change; ChangePasswordRequestBody is the settable form.
 */
public interface ChangePasswordBody extends Serializable {

    /**
     * Get the current user password
     */
    String getCurrentPassword();

    /**
     * Get the new user password
     */
    String getNewPassword();


}

/*
 * Login state whose string key equals its constant name.
 */
package user.profile;

public enum LoginState {
    NOT_LOGGED_IN("NOT_LOGGED_IN"),
    LOGGED_IN("LOGGED_IN");

    private final String key;

    LoginState(final String value) {
        this.key = value;
    }

    /**
     * Unknown or null keys map to NOT_LOGGED_IN instead of throwing, unlike valueOf.
     */
    public static LoginState fromKey(final String key) {
        if (NOT_LOGGED_IN.getKey().equals(key)) {
            return NOT_LOGGED_IN;
        } else if (LOGGED_IN.getKey().equals(key)) {
            return LOGGED_IN;
        } else {
            return NOT_LOGGED_IN;
        }
    }

    public String getKey() {
        return key;
    }
}

package app.account;

/**
 * Whether the signed-in session is still active (its token valid); account.DalleLiaLinkPresenter
 * warns once when cards are linked outside one. JwtValidityService answers it.
 */
public interface Session {
    boolean isActiveSession();
}

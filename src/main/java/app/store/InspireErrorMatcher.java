/*
 * Answers account-response queries from fixed state: an enabled flag from one constructor, or a
 * message and an error from the other. The error kind is not cached and is recomputed on each
 * getErrorKind call.
 */
package app.store;

import app.di4.ResourceKey;
import app.model4.AccountResponse;
import app.model4.ErrorType;

import java.util.Arrays;
import java.util.List;

/** Classifies an error as an Inspire error or a generic one from its lower-cased message code */
public class InspireErrorMatcher implements AccountResponse {

    /**
     * Matching is exact string equality against the lower-cased message, so a message with extra
     * surrounding spaces counts as GENERIC.
     */
    private static final List<String> inspireErrorCodes = Arrays.asList(
            ResourceKey.UR_INSPIRE_ERR_09_INACTIVE_ACCOUNT_EXISTS.getLocaleTag(),
            ResourceKey.UR_INSPIRE_ERR_10_ENTER_CARD_NUMBER.getLocaleTag(),
            ResourceKey.UR_INSPIRE_ERR_11_CARD_DOES_NOT_MATCH.getLocaleTag(),
            ResourceKey.UR_INSPIRE_ERR_12_NO_CARDS_IN_FILE.getLocaleTag(),
            ResourceKey.UR_INSPIRE_ERR_15_GENERIC_ADD_PAGE.getLocaleTag(),
            ResourceKey.SAQ_ERR_MAIL_EXISTE_DEJA_COMPTE.getLocaleTag(),
            "error_4000");
    private boolean enabled = false;
    private String message;

    private ErrorType error;

    /**
     * Leaves error null, so getErrorKind returns null and the enabled flag is the only meaningful
     * answer.
     */
    public InspireErrorMatcher(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null message throws NullPointerException here, and enabled stays false.
     */
    public InspireErrorMatcher(String message, ErrorType error) {
        this.message = message.toLowerCase();
        this.error = error;
    }

    private AccountResponse.ErrorKind computeErrorKind() {
        // A null error wins over any message: without an error there is no kind.
        if (error == null) {
            return null;
        } else if (inspireErrorCodes.contains(message)) {
            return AccountResponse.ErrorKind.INSPIRE;
        } else {
            return AccountResponse.ErrorKind.GENERIC;
        }
    }

    @Override
    public AccountResponse.ErrorKind getErrorKind() {
        return computeErrorKind();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public ErrorType getError() {
        return error;
    }

}

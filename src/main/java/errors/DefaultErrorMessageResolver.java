/*
 * Turns a list of operation errors into a user-facing message. resolveLocalizedMessage looks only
 * at the first error. It uses a ResourceKey stored in that error's user data if there is one.
 * Otherwise it builds a dotted key from the error's key and code, maps it to a ResourceKey and
 * translates it, falling back to the default key's text. That fallback text becomes the
 * no-internet text when no connection is reported, unresolved keys are reported to the session
 * listener, and HTML line breaks in the result become newlines.
 */
package errors;

import app.di4.ResourceKey;
import app.magento.rest.ErrorMessageResolver;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.task.OperationError;
import app.util.TextUtils;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import connectivity.ConnectionTypeProvider;
import i18n.Translator;
import logging.Logger;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultErrorMessageResolver implements ErrorMessageResolver {

    // Log tag taken from the implemented interface
    private static final String TAG = ErrorMessageResolver.class.getName();
    private final Translator messageResolver;
    private final ConnectionTypeProvider networkMonitor;
    /**
     * Receives a http_unknown_error report whenever no error is supplied or the key cannot be
     * mapped.
     */
    private final SessionListener errorNotifier;

    public DefaultErrorMessageResolver(Translator messageResolver, ConnectionTypeProvider networkMonitor, SessionListener errorNotifier) {
        this.messageResolver = messageResolver;
        this.networkMonitor = networkMonitor;
        this.errorNotifier = errorNotifier;
    }

    /**
     * Strips a trailing dot from the "errorKey" user data and a leading dot from "errorCode", then
     * joins them with one dot, so "ERROR." and ".404" give "ERROR.404". A code alone still gets
     * the dot, giving ".404". With neither, the result is "ERROR_" plus the absolute error code,
     * so code -500 gives "ERROR_500". A null error gives null.
     */
    private String buildErrorMessage(OperationError error) {
        if (error != null) {
            StringBuilder errorKeyBuilder = new StringBuilder();

            String errorKey = TextUtils.asString(error.getUserData().get("errorKey"));
            String errorCode = TextUtils.asString(error.getUserData().get("errorCode"));
            if (StringUtils.isNotEmpty(errorKey) && errorKey.endsWith(".")) {
                errorKey = errorKey.substring(0, errorKey.length() - 1);
            }

            if (StringUtils.isNotEmpty(errorCode) && errorCode.startsWith(".")) {
                errorCode = errorCode.substring(1, errorCode.length());
            }

            if (StringUtils.isNotEmpty(errorKey)) {
                errorKeyBuilder.append(errorKey);
            }

            if (StringUtils.isNotEmpty(errorCode)) {
                errorKeyBuilder.append(".");
                errorKeyBuilder.append(errorCode);
            }

            if (StringUtils.isBlank(errorKeyBuilder.toString())) {
                errorKeyBuilder.append("ERROR_");
                errorKeyBuilder.append(Math.abs(error.getCode()));
            }

            return errorKeyBuilder.toString();
        }
        return null;
    }

    /**
     * A NO_INTERNET connection type overrides the requested key, so the user sees the no-internet
     * text instead.
     */
    private String messageFor(ResourceKey key) {
        if (networkMonitor.getConnectionType() == ConnectionTypeProvider.ConnectionType.NO_INTERNET) {
            return messageResolver.translate(ResourceKey.ERROR_NO_INTERNET);
        } else {
            return messageResolver.translate(key);
        }
    }

    /**
     * Dots become underscores to form the enum name, so "ERROR.404" is looked up as ERROR_404. An
     * "extraParam" entry is passed as the message argument, and the key is translated again
     * without it if translate rejects the argument. Without that entry, a non-empty server message
     * wins for ERROR_400 and ERROR_500. Any IllegalArgumentException that reaches the outer catch,
     * whether from valueOf on an unknown name or from translate, ends at the notification and
     * unknownErrorMessage.
     */
    private String resolveKey(String errorKey, Map<Object, Object> params, String errorMessage, String unknownErrorMessage) {
        if (StringUtils.isNotEmpty(errorKey)) {
            try {
                ResourceKey resolvedKey = ResourceKey.valueOf(errorKey.replace(".", "_"));
                if (params != null && params.containsKey("extraParam")) {
                    Logger.debug(TAG, "Using message argument " + params.get("extraParam"));
                    try {
                        return messageResolver.translate(resolvedKey, params.get("extraParam"));
                    } catch (IllegalArgumentException e) {
                        return messageResolver.translate(resolvedKey);
                    }
                } else {
                    if (StringUtils.isNotEmpty(errorMessage) && (resolvedKey == ResourceKey.ERROR_400 || resolvedKey == ResourceKey.ERROR_500)) {
                        return errorMessage;
                    } else {
                        return messageResolver.translate(resolvedKey);
                    }
                }
            } catch (IllegalArgumentException e) {
                Logger.warn(TAG, "Unmapped error code: " + errorKey);
            }
        }
        errorNotifier.notifyError(SessionError.http_unknown_error, "Http operation failed with unknown error key : " + errorKey);
        return unknownErrorMessage;
    }

    /**
     * Replaces <br>, <br/> and <br /> in any letter case with a newline. input must be non-null,
     * or matcher throws NullPointerException.
     */
    private String replaceBreaks(String input) {
        Pattern patternHTMLBreakTag = Pattern.compile("(?i)<br\\s*/?>");
        Matcher matcher = patternHTMLBreakTag.matcher(input);
        return matcher.replaceAll("\n");
    }

    @Override
    public String resolveErrorMessage(List<OperationError> errors) {
        // Returns the built key, not translated text, for the first error only. The list must hold
        // at least one element.
        return buildErrorMessage(errors.get(0));
    }

    @Override
    public String resolveErrorCode(List<OperationError> errors) {
        // Same as resolveLocalizedMessage with ERROR_UNKNOWN_ERROR as the fallback key.
        return resolveLocalizedMessage(errors, ResourceKey.ERROR_UNKNOWN_ERROR);
    }

    @Override
    public String resolveLocalizedMessage(List<OperationError> errors, ResourceKey defaultKey) {
        // An empty list is reported and answered with the fallback text.
        if (CollectionUtils.isEmptyList(errors)) {
            errorNotifier.notifyError(SessionError.http_unknown_error, "Http operation failed without errors returned");
            return replaceBreaks(messageFor(defaultKey));
        } else {
            OperationError error = errors.get(0);

            // A ready ResourceKey takes priority and is translated directly, skipping both the
            // no-internet check and break replacement. The value must be a ResourceKey, or the
            // cast throws ClassCastException.
            if (error.getUserData().containsKey("localizedErrorKey")) {
                return messageResolver.translate((ResourceKey) error.getUserData().get("localizedErrorKey"));
            }

            String errorKey = buildErrorMessage(error);
            if (StringUtils.isNotEmpty(errorKey)) {
                Logger.debug(TAG, "Attempting to map error key " + errorKey);
                // The fallback text is computed before resolveKey runs, so the connectivity check
                // happens even when the key maps.
                return replaceBreaks(resolveKey(errorKey, error.getUserData(), error.getMessage(), messageFor(defaultKey)));
            } else {
                errorNotifier.notifyError(SessionError.http_unknown_error, "Http operation failed with unknown error : " + error);
                return replaceBreaks(messageFor(defaultKey));
            }
        }
    }
}

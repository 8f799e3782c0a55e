/*
 * Turns a failed HTTP response into a list of OperationError values. map extracts the JSON body,
 * then reads its message and code into one ScratchError with the status code; a step that cannot
 * do so throws the private ErrorException. map replaces that with a single ScratchError holding
 * the status code and the translated unknown-error text, so both paths return exactly one error.
 */
package app.model;

import app.di4.ResourceKey;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.response.ResponseParseException;
import app.task.OperationError;
import app.task.ScratchError;
import errormapping.ExceptionMapper;
import http.RawHttpResponse;
import i18n.Translator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseErrorHandler implements ExceptionMapper {
    private final Translator messages;

    public ResponseErrorHandler(Translator messages) {
        this.messages = messages;
    }

    /**
     * Private signal for the fallback path; its message is translated on each getMessage call.
     */
    private static class ErrorException extends Exception {
        private final Translator messages;
        public ErrorException(Translator messages) {
            this.messages = messages;
        }

        @Override
        public String getMessage() {
            return messages.translate(ResourceKey.ERROR_UNKNOWN_ERROR);
        }
    }

    private List<OperationError> parseItems(RawHttpResponse response, ResponseObject payload) throws ErrorException {
        List<OperationError> errors = new ArrayList<>();
        Map<Object, Object> extras = new HashMap<>();

        String errorMsg = payload.getString("message");
        // code is stored even when null, and before the message check; the map is dropped if the
        // message turns out to be missing.
        extras.put("code", payload.getString("code"));

        if (errorMsg == null) {
            throw new ErrorException(messages);
        }

        errors.add(new ScratchError("", response.getStatusCode(), errorMsg, extras));
        return errors;
    }

    private ResponseObject extractPayload(RawHttpResponse response) throws ErrorException {
        ParsedResponse resp = response.getBody();
        // No body, a body that fails to parse, or one whose object is null all end in
        // ErrorException.
        if (resp != null) {
            ResponseObject responseObject;
            try {
                responseObject = resp.getObject();
            } catch (ResponseParseException ex) {
                throw new ErrorException(messages);
            }
            if (responseObject != null) {
                return responseObject;
            }
        }

        throw new ErrorException(messages);
    }

    @Override
    public List<OperationError> map(RawHttpResponse response) {
        try {
            return parseItems(response, extractPayload(response));
        } catch (ErrorException ex) {
            // Fallback error: the status code plus the translated unknown-error message.
            return Collections.<OperationError>singletonList(new ScratchError(response.getStatusCode(), ex.getMessage()));
        }
    }
}

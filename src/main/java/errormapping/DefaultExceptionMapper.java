/*
 * Wraps an error response's status code and message into a single ScratchError, returned as an
 * immutable one-element list.
 */
package errormapping;

import app.task.OperationError;
import app.task.ScratchError;

import java.util.Collections;
import java.util.List;

import http.RawHttpResponse;

public class DefaultExceptionMapper implements ExceptionMapper {
    @Override
    public List<OperationError> map(RawHttpResponse response) {
        return Collections.<OperationError>singletonList(new ScratchError(response.getStatusCode(), response.getMessage()));
    }
}

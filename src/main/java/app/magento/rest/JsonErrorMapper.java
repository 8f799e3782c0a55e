/*
 * Converts a raw HTTP response into operation errors. When the body parses as a JSON object with a
 * non-empty "errors" array, each element becomes one ScratchError. That error carries the status
 * code, the response message, and the element's errorCode, errorKey and errorMessage texts. In
 * every other case a single ScratchError with only the status and message is returned, so the
 * result is never an empty list.
 */
package app.magento.rest;

import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.response.ResponseParseException;
import app.task.OperationError;
import app.task.ScratchError;
import errormapping.ExceptionMapper;
import http.RawHttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import logging.Logger;

abstract class JsonErrorMapper implements ExceptionMapper {
  @Override
  public List<OperationError> map(RawHttpResponse raw) {
    ParsedResponse body = raw.getBody();

    if(body != null) {
      ResponseObject json;
      try {
        json = body.getObject();
      }
      catch (ResponseParseException ex) {
        // A body that cannot be read as a JSON object falls back to the status-only error instead
        // of propagating the exception.
        return Collections.<OperationError> singletonList(new ScratchError(raw.getStatusCode(), raw.getMessage()));
      }

      if (json != null && json.hasValue("errors")) {
        Logger.debug("JsonErrorMappingStrategy", json.toString());
        ResponseArray errors = json.getArray("errors");
        if (errors != null && errors.size() > 0) {
          List<OperationError> results = new ArrayList<OperationError>();
          for (int i = 0; i < errors.size(); i++) {
            ResponseObject error = errors.getObject(i);
            // Each element gets its own map, so the errors never share user data.
            Map<Object, Object> errorMap = new HashMap<Object, Object>();
            errorMap.put("errorCode", error.getText("errorCode"));
            errorMap.put("errorKey", error.getText("errorKey"));
            errorMap.put("errorMessage", error.getText("errorMessage"));
            results.add(new ScratchError("", raw.getStatusCode(), raw.getMessage(), errorMap));
          }

          return results;
        }
      }
    }

    return Collections.<OperationError> singletonList(new ScratchError(raw.getStatusCode(), raw.getMessage()));
  }
}

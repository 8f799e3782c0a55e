package errormapping;

import app.task.OperationError;

import java.util.List;

import http.RawHttpResponse;

/**
 * Interface for mapping raw http responses to operation errors
 */
public interface ExceptionMapper {

    /**
     * map a error http response to operation errors
     * @param response http response
     * @return list of errors
     */
    List<OperationError> map(RawHttpResponse response);
}

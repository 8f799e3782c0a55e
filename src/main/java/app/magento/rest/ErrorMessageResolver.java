/*
 * Turns a list of operation errors into a message, an error code, or a message localized through a
 * resource key.
 */
package app.magento.rest;

import app.di4.ResourceKey;
import app.task.OperationError;
import java.util.List;

public interface ErrorMessageResolver {

  String resolveErrorMessage(List<OperationError> errors);


  String resolveErrorCode(List<OperationError> errors);


  String resolveLocalizedMessage(List<OperationError> errors, ResourceKey key);

}

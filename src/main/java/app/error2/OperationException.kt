/*
 * AppException whose message embeds the operation name, privately keeping an arbitrary payload.
 */
package app.error2

class OperationException(
    operationName: String,
    private val payload: Any?
) : AppException("Operation error $operationName")

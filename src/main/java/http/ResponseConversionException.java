/*
 * Unchecked exception for a failed response conversion, carrying request and status details in its
 * message.
 */
package http;

/**
 * 当解析一个响应失败的时候抛出该异常
 *
 */
public class ResponseConversionException extends RuntimeException {

    public ResponseConversionException(String msg, Throwable cause) {
        super(msg, cause);
    }

}

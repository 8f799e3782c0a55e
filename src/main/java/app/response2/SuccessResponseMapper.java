/*
 * Converts SuccessResponse values to and from the JSON object model for the request builder hooks.
 * Writing sets success as a boolean and message and code as strings, each only when non-null.
 * Reading fills a new SimpleSuccessResponse from the same three keys.
 */
package app.response2;

import scratch.configuration.ScratchConfiguration;
import http.AbstractRequestBuilder;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;

public class SuccessResponseMapper extends AbstractRequestBuilder<SuccessResponse> {
    public static ResponseObject toJson(SuccessResponse data) {
        return write(data, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Returns null and leaves dest unchanged when data is null, but dest itself is checked before
     * that.
     */
    public static ResponseObject write(SuccessResponse data, MutableResponseObject dest) {
        Preconditions.checkNotNull(dest);

        if (data == null) {
            return null;
        }

        if (data.getSuccess() != null)
            dest.setBoolean("success", data.getSuccess());

        if (data.getMessage() != null)
            dest.setString("message", data.getMessage());

        if (data.getCode() != null)
            dest.setString("code", data.getCode());

        return dest;
    }

    public static SuccessResponse fromJson(ResponseObject src) {
        if (src == null) {
            return null;
        }

        SimpleSuccessResponse data = new SimpleSuccessResponse();

        data.setSuccess(src.getBooleanValue("success"));
        data.setMessage(src.getText("message"));
        data.setCode(src.getText("code"));

        data.build();
        return data;
    }

    @Override
    public SuccessResponse parse(ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(SuccessResponse data) {
        // Expects non-null data, because toJson returns null for null input and toString is then
        // called on that result.
        return toJson(data).toString();
    }
}

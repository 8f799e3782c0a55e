/*
 * Converts between CodedItem and JSON response objects under the keys success and code. serialize
 * and parse wrap the static toMap and fromMap helpers.
 */
package app.model;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class CloseAccountResponseConverter extends AbstractRequestBuilder<CodedItem> {

    public static ResponseObject toMap(CodedItem item) {
        return writeTo(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Target goes to the null check before source is examined. A null source returns null, and
     * null fields are left out of the object instead of being written.
     */
    public static ResponseObject writeTo(CodedItem source, MutableResponseObject target) {
        Preconditions.checkNotNull(target);
        if (source == null) return null;
        if (source.isEnabled() != null) target.setBoolean("success", source.isEnabled());
        if (source.getCode() != null) target.setString("code", source.getCode());
        return target;
    }

    /**
     * Returns null only for a null object. complete returns the same instance, so its result needs
     * no assignment.
     */
    public static CodedItem fromMap(ResponseObject object) {
        if (object == null) return null;
        final CloseAccountResponse result = new CloseAccountResponse();
        result.setSuccess(object.getBooleanValue("success"));
        result.setCode(object.getText("code"));
        result.complete();
        return result;
    }

    @Override
    public CodedItem parse(ParsedResponse object) {
        return fromMap(object.getObject());
    }

    @Override
    public String serialize(CodedItem source) {
        return toMap(source).toString();
    }
}

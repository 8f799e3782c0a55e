/*
 * Maps the object under the key into one additional-info item through the fromPayload method of
 * the additional-info converter. An UnsupportedOperationException from the lookup or the
 * conversion gives null.
 */
package app.converter;

import app.attribute.MagentoAdditionalInfo;
import app.attribute.MagentoAdditionalInfoConverter;
import app.response.ResponseObject;

public class SingleItemConverter {
    public MagentoAdditionalInfo read(ResponseObject object, String key) {
        try {
            return MagentoAdditionalInfoConverter.fromPayload(object.getObject(key));
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}

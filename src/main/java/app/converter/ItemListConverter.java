/*
 * Reads the array under the key and maps each element object, in array order, through the
 * fromPayload method of the additional-info converter.
 */
package app.converter;

import app.attribute.MagentoAdditionalInfo;
import app.attribute.MagentoAdditionalInfoConverter;
import app.response.ResponseArray;
import app.response.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class ItemListConverter {

    public List<MagentoAdditionalInfo> read(ResponseObject object, String key) {
        ResponseArray itemList;
        try {
            itemList = object.getArray(key);
        } catch (UnsupportedOperationException e) {
            return new ArrayList<>();
        }

        List<MagentoAdditionalInfo> result = new ArrayList<>();
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                result.add(MagentoAdditionalInfoConverter.fromPayload(itemList.getObject(i)));
            }
        }


        return result;
    }

}

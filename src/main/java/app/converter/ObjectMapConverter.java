/*
 * Reads the child objects of a response object into a map of ItemInfo keyed by child key, mapping
 * each child through ProductAvailabilityMapper.fromMap. write builds an object from the map's
 * values and sets it under the key.
 */
package app.converter;

import app.model.ItemInfo;
import app.model.ProductAvailabilityMapper;
import app.response.MutableResponseObject;
import app.response.ResponseObject;
import app.util2.CollectionUtils;
import scratch.configuration.ScratchConfiguration;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ObjectMapConverter {

    public Map<String, ItemInfo> read(ResponseObject object, String key) {
    	// A null object gives null, while an object with no children gives an empty map.
    	if (object == null) {
    		return null;
    	}
        Map<String, ItemInfo> result = new HashMap<String, ItemInfo>();

        Collection<String> keys = object.keySet();
        for (String key2 : keys) {
            ResponseObject information = object.getObject(key2);
            // Iteration stops at the first child that is missing or has no keys, so any children
            // after it are not read. For example, with children a, b (empty) and c in keySet
            // order, only a is kept.
            if (information == null || CollectionUtils.isEmpty(information.keySet())) {
                break;
            }
            result.put(key2, ProductAvailabilityMapper.fromMap(information));
        }
        return result;
    }

    public void write(MutableResponseObject object, String key, Map<String, ItemInfo> data) {
    	MutableResponseObject storeInfo = ScratchConfiguration.getJsonFactory().createObject();
    	
    	// nullToEmptyIterable lets a null values collection count as empty, so the written object
    	// then has no entries.
    	for (ItemInfo sInfo : CollectionUtils.nullToEmptyIterable(data.values())) {
    		MutableResponseObject info = ScratchConfiguration.getJsonFactory().createObject();
    		storeInfo.setObject(sInfo.getLabel(), info);
    	}
    	
    	object.setObject(key, storeInfo);
    }
}

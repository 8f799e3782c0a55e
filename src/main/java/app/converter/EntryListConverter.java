/*
 * Reads the object under the key as a set of entries and turns each entry's object into a
 * ProductOption through ExpertRatingMapper.fromMap.
 */
package app.converter;

import app.model.ExpertRatingMapper;
import app.model.ProductOption;
import app.response.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class EntryListConverter {
    public List<ProductOption> read(ResponseObject object, String key) {
        final List<ProductOption> productOptions = new ArrayList<>();
        ResponseObject ratings = object.getObject(key);
        if (ratings == null) {
            // A missing object gives null, while an object whose entries all fail gives an empty
            // list.
            return null;
        }
        for (String rating : ratings.keySet()) {
            // Any exception while mapping an entry drops that entry silently, so the list can be
            // shorter than the key set.
            try {
                productOptions.add(ExpertRatingMapper.fromMap(ratings.getObject(rating)));
            } catch (Exception e) {
            }
        }
        return productOptions;
    }
}

/*
 * Converts between Integer lists and arrays created by the configured JSON factory. Values are
 * appended in list order and read back by index.
 */
package app.mapper;

import app.response.MutableResponseArray;
import app.response.ResponseArray;
import java.util.ArrayList;
import java.util.List;
import scratch.configuration.ScratchConfiguration;

/**
 * Lists of product ids to JSON arrays of integers and back; null stays null.
 */
public final class StringListMapper {
    private StringListMapper() {
    }

    public static ResponseArray toResponseArray(List<Integer> values) {
        if (values == null) {
            return null;
        }
        MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
        for (Integer value : values) {
            // setInteger appends with no index, so [3, 7] gives a two-element array in that order.
            array.setInteger(value);
        }
        return array;
    }

    public static List<Integer> fromResponseArray(ResponseArray array) {
        if (array == null) {
            return null;
        }
        // Presized to array.size(); an empty array yields an empty list, not null.
        List<Integer> values = new ArrayList<Integer>(array.size());
        for (int i = 0; i < array.size(); i++) {
            values.add(array.getInteger(i));
        }
        return values;
    }
}

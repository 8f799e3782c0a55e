/*
 * Converts between a list of CardType constants and an array of strings. Reading upper-cases and
 * trims each string before looking up a constant by name, and writing stores each constant's
 * lower-cased text.
 */
package app.converter;

import account.CardType;
import app.json.NodeFactory;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ResponseArray;
import app.response.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class EnumListConverter {
    public List<CardType> read(ResponseObject object, String key) {
        ResponseArray cardTypes;
        try {
            // Any exception from getArray, such as the key holding a non-array value, gives null,
            // just like a missing array.
            cardTypes = object.getArray(key);
        } catch (Exception e) {
            return null;
        }

        if (cardTypes == null) {
            return null;
        }

        List<CardType> result = new ArrayList<CardType>();
        for (int i = 0; i < cardTypes.size(); i++) {
            try {
                // A string that names no constant throws IllegalArgumentException and is skipped.
                // For example, " abc " becomes "ABC" before the lookup.
                result.add(CardType.valueOf(cardTypes.getString(i).toUpperCase().trim()));
            } catch (IllegalArgumentException e) {
            }
        }

        return result;
    }

    public void write(MutableResponseObject object, String key, List<CardType> data) {
        MutableResponseArray array = new NodeFactory().createArray();
        for (CardType type : data) {
            // Lower-casing here mirrors the upper-casing on read, so a written list reads back to
            // the same constants when toString returns the constant name.
            array.setString(type.toString().toLowerCase());
        }
        object.setArray(key, array);
    }
}

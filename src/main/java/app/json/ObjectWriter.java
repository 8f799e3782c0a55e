/*
 * Adds setters to the object view that add members to the wrapped JsonObject. Null boxed values
 * and null nested values become JSON null, while the primitive overloads do the actual writes.
 */
package app.json;

import app.response.MutableResponseObject;
import app.response.ResponseArray;
import app.response.ResponseObject;
import java.util.Date;
import json.JsonElement;
import json.JsonObject;

public class ObjectWriter extends ObjectView implements MutableResponseObject
{

    public ObjectWriter()
    {
        super(new JsonObject());
    }

    public ObjectWriter(final JsonObject node)
    {
        super(node);
    }

    @Override
    public void setInt(final String key, final int value)
    {
        node.add(key, value);
    }

    @Override
    public void setString(final String key, final String value)
    {
        node.add(key, value);
    }

    @Override
    public void setBoolean(final String key, final boolean value)
    {
        node.add(key, value);
    }

    @Override
    public void setDate(final String key, final Date value)
    {
        // Dates are stored as strings from Iso8601.format, always in UTC with milliseconds, so
        // getDate can read them back.
        setString(key, Iso8601.format(value));
    }

    @Override
    public void setArray(final String key, final ResponseArray value)
    {
        if (value == null) {
            node.add(key, JsonElement.NULL);
        } else {
            // Only ArrayView-based arrays are accepted, and their wrapped JsonArray node is what
            // gets added; any other ResponseArray type throws ClassCastException.
            node.add(key, ((ArrayView) value).getNode());
        }
    }

    @Override
    public void setInteger(final String key, final Integer value)
    {
        if (value != null) {
            setInt(key, value);
        } else {
            node.add(key, JsonElement.NULL);
        }
    }

    @Override
    public void setDouble(final String key, final double value)
    {
        node.add(key, value);
    }

    @Override
    public String toString()
    {
        return node.toString();
    }

	@Override
	public void setObject(final String key, final ResponseObject value) {
		if (value == null) {
			node.add(key, JsonElement.NULL);
		} else {
			// The same rule as setArray applies: only ObjectView-based objects are accepted.
			node.add(key, ((ObjectView) value).getNode());
		}
	}

	@Override
	public void setDouble(final String key, final Double value) {
		if (value != null) {
			// Unboxing selects the primitive setDouble overload; passing value itself would call
			// this method again.
			setDouble(key, value.doubleValue());
		} else {
			node.add(key, JsonElement.NULL);
		}
	}

	@Override
	public void setBoolean(final String key, final Boolean value) {
		if (value != null) {
			setBoolean(key, value.booleanValue());
		} else {
			node.add(key, JsonElement.NULL);
		}
	}
	
}

/*
 * Adds append operations to the read view, each pushing a value onto the end of the wrapped
 * JsonArray, with JSON null written for a null boxed value or object.
 */
package app.json;

import app.response.MutableResponseArray;
import app.response.ResponseObject;
import json.JsonArray;
import json.JsonElement;

public class ArrayWriter extends ArrayView implements MutableResponseArray
{
    public ArrayWriter(final JsonArray node) {
        super(node);
    }

    @Override
    public void setString(final String value) {
        node.add(value);
    }

	@Override
	public void setInteger(final Integer value) {
		if (value != null) {
			addInt(value);
		} else {
			node.add(JsonElement.NULL);
		}
	}

	@Override
	public void setObject(final ResponseObject value) {
		if (value == null) {
			node.add(JsonElement.NULL);
		} else {
			// Only ObjectView-based objects are accepted, and their wrapped JsonObject node is
			// what gets added; any other ResponseObject type throws ClassCastException.
			node.add(((ObjectView) value).getNode());
		}
	}

	public void addInt(final int i) {
		node.add(i);
	}
	
	@Override
	public String toString() {
		return node.toString();
	}

}

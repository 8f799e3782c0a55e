/*
 * Creates empty writable values for building responses: each call wraps a fresh JsonArray or
 * JsonObject in an ArrayWriter or ObjectWriter.
 */
package app.json;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ResponseSource;
import json.JsonArray;
import json.JsonObject;

public class NodeFactory implements ResponseSource {

	@Override
	public MutableResponseArray createArray() {
		return new ArrayWriter(new JsonArray());
	}

	@Override
	public MutableResponseObject createObject() {
		return new ObjectWriter(new JsonObject());
	}

}

/*
 * Wraps a JsonArray so callers can read elements by index through the ResponseArray interface.
 * Each typed getter looks up the element and treats a Java null or a JSON null as missing. It then
 * checks the element's kind and returns a default when the element is missing or of the wrong
 * kind.
 */
package app.json;

import app.response.ResponseArray;
import app.response.ResponseObject;
import json.JsonArray;
import json.JsonElement;

/**
 * Encapsulates the JsonArray to provide type-safe accessor methods
 * 
 */
public class ArrayView implements ResponseArray {

    /**
     * This is null, so an absent array read through ObjectView.getArray comes back as null, not as
     * an empty view.
     */
    public static final ResponseArray EMPTY = null;
    
	protected final JsonArray node;
	
	/**
	 * Construct object-oriented value sheet
	 */
	public ArrayView(final JsonArray node)
	{
		this.node = node;
	}

	private Integer getIntegerOr(final int key, final Integer defValue) {
		final JsonElement obj = node.get(key);
		return (!isMissing(obj) && obj.isNumber()) ? obj.asInt() : defValue;
	}

	private boolean isMissing(final JsonElement obj) {
		return ((obj == null) || obj.isNull());
	}

    @Override
    public ResponseObject getObject(final int key)
    {
        final JsonElement opt = node.get(key);
        return (isMissing(opt)) ? ObjectView.EMPTY : new ObjectView(opt.asObject());
    }
    
    @Override
    public Integer getInteger(final int key)
	{
		return getIntegerOr(key, null);
	}
    
    public JsonArray getNode() {
        return node;
    }   
    
    @Override
    public String getString(final int key)
    {
        // A missing or non-string element gives the empty string here; call getStringOr directly
        // to get null or another default.
        return getStringOr(key, "");
    }

    public String getStringOr(final int key, final String defValue) {
        final JsonElement opt = node.get(key);
        return (!isMissing(opt) && opt.isString()) ? opt.asString() : defValue;
    }
	
	@Override
	public int size()
	{
		return node.size();
	}

	@Override
	public String toString() {
		return isMissing(node) ? null : node.toString();
	}
	
}

/*
 * Wraps a JsonObject so callers can read members by key through the ResponseObject interface.
 * Every key-based getter goes through lookup, then treats a Java null or JSON null as missing and
 * checks the element's kind before converting. On a miss, boxed getters return null, while
 * primitive ones return false, 0 or 0.0. String getters return either the empty string or null.
 * Nested objects and arrays come back as new views over the child nodes.
 */
package app.json;

import app.response.ResponseArray;
import app.response.ResponseObject;
import app.response.ResponseParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import json.JsonElement;
import json.JsonObject;

/**
 * Encapsulates the JsonObject to provide type-safe accessor methods
 * 
 */
public class ObjectView implements ResponseObject {

    /**
     * This is null, so getObject and ArrayView.getObject return null for an absent member rather
     * than an empty view.
     */
    public static final ResponseObject EMPTY = null;

	protected final JsonObject node;
	
	/**
	 * Construct object-oriented value sheet
	 */
	public ObjectView(final JsonObject node)
	{
		this.node = node;
	}

    /**
     * Guarding against a null node lets a view over a null parse result answer key lookups with
     * defaults instead of throwing.
     */
    private JsonElement lookup(final String key)
    {
        return (node == null) ? null : node.get(key);
    }
	
    private String getStringOr(final String key, final String def)
    {
        final JsonElement obj = lookup(key);
        return (!isMissing(obj) && obj.isString()) ? obj.asString() : def;
    }

    private Boolean getBooleanOr(final String key, final Boolean def) {
        final JsonElement obj = lookup(key);
        return (!isMissing(obj) && obj.isBoolean()) ? Boolean.valueOf(obj.asBoolean()) : def;
    }
    
    private Double getDoubleOr(final String key, final Double defValue)
    {
        final JsonElement obj = lookup(key);
        return (!isMissing(obj) && obj.isNumber()) ? Double.valueOf(obj.asDouble()) : defValue;
    }

    private Integer getIntegerOr(final String key, final Integer defValue)
    {
        final JsonElement obj = lookup(key);
        return (!isMissing(obj) && obj.isNumber()) ? Integer.valueOf(obj.asInt()) : defValue;
    }

    private boolean isMissing(final JsonElement obj) {
        return ((obj == null) || obj.isNull());
    }
	
    public JsonObject getNode() {
        return node;
    }

	@Override
	public String getString(final String key)
	{
		// getString gives the empty string for a missing or non-string member, while getText gives
		// null in the same case.
		return getStringOr(key, "");
	}
	
    @Override
    public boolean getBoolean(final String key)
    {
        return getBooleanOr(key, false);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) return true;
        if ((obj == null) || (getClass() != obj.getClass())) return false;

        final ObjectView that = (ObjectView) obj;

        // Two views are equal when their wrapped nodes are equal or both are null; hashCode
        // follows the same rule.
        if (node != null ? !node.equals(that.node) : that.node != null) return false;

        return true;
    }
    
    @Override
    public Date getDate(final String key)
    {
        final JsonElement jv = lookup(key);
        // Any present value is read as a string and parsed with Iso8601.parse; a bad digit field
        // or a value too short becomes a ResponseParseException.
        if (!isMissing(jv)) {
            final String value = jv.asString();
            try {
                return Iso8601.parse(value).getTime();
            } catch (final NumberFormatException e) {
                throw new ResponseParseException(e);
            } catch (final StringIndexOutOfBoundsException e) {
                throw new ResponseParseException(e);
            }
        }
        
        return null;
    }
    
    @Override
    public ResponseArray getArray(final String key)
    {
        final JsonElement opt = lookup(key);
        return (isMissing(opt)) ? ArrayView.EMPTY : new ArrayView(opt.asArray());
    }
    
    @Override
    public Double getDouble(final String key)
    {
        return getDoubleOr(key, null);
    }
	
	@Override
    public int hashCode()
    {
        return (node != null) ? node.hashCode() : 0;
    }

    @Override
    public List<ResponseObject> getObjectList(final String key)
    {
    	final List<ResponseObject> list = new ArrayList<ResponseObject>();
    	final JsonElement opt = lookup(key);
    	// A missing member, a JSON null or a non-array value each give a new, empty list; each
    	// array element is wrapped as an object view.
    	if ((opt != null) && opt.isArray())  {
    	    for (final JsonElement n : opt.asArray()) {
    	        list.add(new ObjectView(n.asObject()));
    	    }
    	}
    	return list;
    }

	@Override
	public String getText(final String key)
    {
        return getStringOr(key, null);
    }
    
    @Override
    public Set<String> keySet()
    {
        final Set<String> keys = new HashSet<String>();
        // The names are copied into a new HashSet, so changing the returned set leaves the node
        // untouched, and member order is not kept.
        for (final String key : node.names()) {
            keys.add(key);
        }
        
        return keys;
    }

    @Override
    public int getInt(final String key)
	{
		// Missing or non-numeric members read as 0; use getInteger to tell a missing value from a
		// real zero.
		return getIntegerOr(key, 0);
	}

	@Override
	public Boolean getBooleanValue(final String key)
	{
	    return getBooleanOr(key, null);
	}
	
	
    @Override
    public boolean hasValue(final String key)
    {
        // This is also true for a member holding JSON null, which the getters treat as missing.
        return lookup(key) != null;
    }
    
    @Override
    public ResponseObject getObject(final String key)
    {
        final JsonElement opt = lookup(key);
        // Anything but a JSON object, including JSON null, gives EMPTY, which is null.
        return ((opt == null) || !opt.isObject()) ? EMPTY : new ObjectView(lookup(key).asObject());
    }
    
    @Override
    public Integer getInteger(final String key)
	{
		return getIntegerOr(key, null);
	}
    
    @Override
    public double getPrimitiveDouble(final String key)
    {
        return getDoubleOr(key, 0.0);
    }
    
	@Override
	public String toString() {
		return isMissing(node) ? null : node.toString();
	}
	
}

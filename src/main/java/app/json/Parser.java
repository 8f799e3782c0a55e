/*
 * Parses JSON text from a String or a Reader into the response views. getObject and getArray each
 * parse the whole input directly. getObjects streams a top-level array of objects through the
 * shared JsonReader and, on any failure, retries the input as a single object. Failures are
 * rethrown as ResponseParseException, and the Reader is closed when each getter finishes, so a
 * parser built on a reader serves one call.
 */
package app.json;

import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.response.ResponseParseException;
import app.util2.StringUtils;
import app.util2.SynchronizedObjectPool;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import json.JsonArray;
import json.JsonElement;
import json.JsonObject;
import json.JsonReader;
import json.JsonSyntaxException;

public class Parser implements ParsedResponse {

	/**
	 * Parsers handed out by fromReader come from this shared pool. A reused one keeps its old
	 * source, which does not matter because a non-null input takes precedence in every parse
	 * method.
	 */
	private static final SynchronizedObjectPool<Parser> POOL = new SynchronizedObjectPool<Parser>(4);
	
	private final JsonReader reader = new JsonReader("");
	/**
	 * This list is reused across calls: getObjects returns this same list, so a later getObjects
	 * call on the same parser clears a list a caller may still hold.
	 */
	private final List<ResponseObject> nodes = new ArrayList<ResponseObject>(500);
	
	private String source;
	private Reader input;
	
	public Parser(final String source) {
		this.source = source;
	}

	private void closeQuietly(final Closeable closable) {
		if (closable != null) {
			try {
				closable.close();
			} catch (IOException ex) {
				// ignore
			}
		}
	}
	
	/**
	 * Takes a pooled parser if one is available, otherwise creates a new one.
	 */
	public static Parser fromReader(final Reader input) {
		final Parser p = POOL.pop();
		if (p != null) {
			p.input = input;
			return p;
		} else {
			return new Parser(input);
		}
	}
	
	private JsonArray parseArray() throws IOException {
		try {
			if (input != null) {
				return JsonArray.readFrom(input);
			} else if (!StringUtils.isEmpty2(source)) {
				return JsonArray.parse(source);
			} else {
				// With no reader and an empty source this returns null, so getArray yields a view
				// over a null node.
				return null;
			}
		} catch (UnsupportedOperationException ex) {
			throw new ResponseParseException(ex);
		} catch (JsonSyntaxException ex) {
			throw new ResponseParseException(ex);
		}
	}

	private JsonObject parseObject() throws IOException {
		try {
			if (input != null) {
				return JsonObject.readFrom(input);
			} else if (!StringUtils.isEmpty2(source)) {
				return JsonObject.parse(source);
			} else {
				return null;
			}
		} catch (UnsupportedOperationException ex) {
			throw new ResponseParseException(ex);
		} catch (final JsonSyntaxException e) {
			throw new ResponseParseException(e);
		} 
	}
	
	private List<ResponseObject> parseStream() {
		try {
			nodes.clear();
			if (input != null) {
				reader.setInput(input);
			} else {
				reader.setInput(new StringReader(source));
			}
			final JsonElement e = reader.read();
			// A top-level value that is not an array leaves the list empty rather than failing.
			if (e.isArray()) {
				for (final JsonElement n : e.asArray()) {
					nodes.add(new ObjectView(n.asObject()));
				}
			}
		} catch (IOException ex) {
			nodes.clear();
			throw new ResponseParseException(ex);
		}
		return nodes;
	}
	
	/**
	 * Used when the streaming parse fails: reads the input as a single object.
	 */
	private List<ResponseObject> parseFallback() throws IOException {
		nodes.clear();
        final JsonObject obj = parseObject();
        // A null parse result, from an empty source, still becomes one entry: a view over a null
        // node.
        nodes.add(new ObjectView(obj));
        return nodes;
    }
	
    @Override
    public List<ResponseObject> getObjects()
    {
		try {
			return parseStream();
		} catch (Exception e) {
			try {
				// Catching every exception above means a stream failure of any kind falls back to
				// single-object parsing.
				return parseFallback();
			} catch (IOException ex) {
				throw new ResponseParseException(ex);
			} catch (JsonSyntaxException ex) {
				throw new ResponseParseException(ex);
			}
		} finally {
		    closeQuietly(input);
		}
    }

	@Override
	public ResponseArray getArray() {
		try {
			return new ArrayView(parseArray());
		} catch (UnsupportedOperationException e) {
			throw new ResponseParseException(e);
		} catch (IOException e) {
			throw new ResponseParseException(e);
		} catch (JsonSyntaxException e) {
			throw new ResponseParseException(e);
		} finally {
		    closeQuietly(input);
		}
	}

	@Override
    public ResponseObject getObject()
	{
        try {
            return new ObjectView(parseObject());
        } catch (UnsupportedOperationException ex) {
            throw new ResponseParseException(ex);
        } catch (IOException ex) {
            throw new ResponseParseException(ex);
        } catch (final JsonSyntaxException ex) {
            throw new ResponseParseException(ex);
        } finally {
		    closeQuietly(input);
		}
    }

	public Parser(final Reader input) {
		this.input = input;
	}
    
}

/*
 * Gson deserializer that turns a JSON string into the value stored under that exact string in the
 * supplied map. A string with no entry in the map yields null from Map.get, as does a null string.
 */
package com.dralanor.gokillswitch.internal.dralanor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Map;

class FetchKillswitchApi$StringEnumDeserializer<T> implements JsonDeserializer<T> {
    private final Map<String, T> valuesByName;

    FetchKillswitchApi$StringEnumDeserializer(Map<String, T> valuesByName) {
        this.valuesByName = valuesByName;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String value = json.getAsString();
        if (value != null) {
            return valuesByName.get(value);
        }
        return null;
    }
}

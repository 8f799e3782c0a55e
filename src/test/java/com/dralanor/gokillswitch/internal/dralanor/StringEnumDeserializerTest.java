package com.dralanor.gokillswitch.internal.dralanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonPrimitive;

import java.util.Map;

import org.junit.Test;

/** A string value reads back as the value kept under that name; an unknown name reads as null. */
public class StringEnumDeserializerTest {

    @Test
    public void readsAValueByItsName() {
        FetchKillswitchApi$StringEnumDeserializer<Integer> deserializer =
                new FetchKillswitchApi$StringEnumDeserializer<>(Map.of("on", 1, "off", 0));

        assertEquals(Integer.valueOf(0), deserializer.deserialize(new JsonPrimitive("off"), Integer.class, null));
        assertNull(deserializer.deserialize(new JsonPrimitive("paused"), Integer.class, null));
    }
}

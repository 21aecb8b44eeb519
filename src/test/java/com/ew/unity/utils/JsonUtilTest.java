/*
 * Checks JsonUtil's lenient readers, which convert between text and numbers and fall back to a
 * default, and its map conversions.
 */
package com.ew.unity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class JsonUtilTest {

    @Test
    public void valuesAreReadAsTextOrNumbersWithDefaultsOtherwise() throws Exception {
        // The keys cover an int, numeric text, fractional text, JSON null, a boolean in upper case
        // and a word that is not a boolean.
        JSONObject json = new JSONObject("{\"n\":5,\"s\":\"7\",\"f\":\"5.5\",\"nil\":null,\"b\":\"TRUE\",\"x\":\"yes\"}");
        assertEquals(5, JsonUtil.getInt(json, "n"));
        assertEquals(7, JsonUtil.getInt(json, "s"));
        // "7" is parsed from text, but "5.5" is not an int, so the default -1 comes back instead
        // of a truncated value as in MathUtil.stringToInt.
        assertEquals(Integer.valueOf(-1), JsonUtil.getInt(json, "f", -1));
        // A missing key with no default given reads as 0; JSON null counts as absent and gives the
        // default.
        assertEquals(0, JsonUtil.getInt(json, "missing"));
        assertEquals(Long.valueOf(-2), JsonUtil.getLong(json, "nil", -2));
        assertEquals(Long.valueOf(7), JsonUtil.getLong(json, "s"));
        assertEquals(5.5f, JsonUtil.getFloat(json, "f"), 0f);
        assertEquals("5", JsonUtil.getString(json, "n"));
        assertEquals("d", JsonUtil.getString(json, "nil", "d"));
        assertEquals("d", JsonUtil.getString("not json", "n", "d"));
        // "TRUE" matches regardless of case; "yes" is not a boolean, so the default true is
        // returned.
        assertTrue(JsonUtil.getBoolean(json, "b"));
        assertTrue(JsonUtil.getBoolean(json, "x", true));
        assertNull(JsonUtil.getJsonArray(json, "n"));
    }

    @Test
    public void mapsConvertWithBlanksStrippedAndEmptyMapsAsNothing() throws Exception {
        assertNull(JsonUtil.mapToJson(new HashMap<String, Object>()));
        assertEquals("", JsonUtil.mapToJsonStr(null));
        assertEquals("{\"a\":1}", JsonUtil.mapToJsonStr(Map.<String, Object>of("a", 1)));
        // toHashMap turns every value into a string and a nested object into its JSON text;
        // unparseable input gives an empty map.
        assertEquals(Map.of("a", "1", "n", "2", "b", "true", "o", "{\"k\":\"v\"}"),
                JsonUtil.toHashMap("{\"a\":\"1\",\"n\":2,\"b\":true,\"o\":{\"k\":\"v\"}}"));
        assertTrue(JsonUtil.toHashMap("not json").isEmpty());

        Map<String, Object> data = new HashMap<>();
        // JsonToHashMap removes whitespace from keys and string values ("a b" becomes "ab", " x\ty
        // \n" becomes "xy") and keeps numbers as numbers. Nested objects become maps and arrays
        // become lists, and the bare 4 in the array is dropped.
        JsonUtil.JsonToHashMap(new JSONObject(
                "{\"a b\":\" x\\ty \\n\",\"n\":3,\"o\":{\"k\":\"v\"},\"l\":[{\"m\":\"w\"},4]}"), data);
        assertEquals("xy", data.get("ab"));
        assertFalse(data.containsKey("a b"));
        assertEquals(3, data.get("n"));
        assertEquals(Map.of("k", "v"), data.get("o"));
        assertEquals(List.of(Map.of("m", "w")), data.get("l"));
    }
}

package com.ew.unity.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：JSON工具类<br>
 */
public class JsonUtil {

    /**
     * 获取Json属性 Int值
     *
     * @param jsonObject 对应jsonObject
     * @param key        key
     * @return int
     */
    public static int getInt(JSONObject jsonObject, String key) {
        // The Integer result is unboxed here. This is safe because the default passed is 0, never
        // null.
        return getInt(jsonObject, key, 0);
    }

    /**
     * 获取Json属性 Int值
     *
     * @param jsonObject  对应jsonObject
     * @param key         key
     * @param defaultVlue 异常默认值
     * @return int
     */
    public static Integer getInt(JSONObject jsonObject, String key, Integer defaultVlue) {
        try {
            // The value is read as text and then parsed, so both 5 and "5" give 5. "5.0", a
            // missing key or a JSON null returns the default.
            String s = jsonObject.getString(key);
            defaultVlue = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return defaultVlue;
    }

    /**
     * 获取Json属性 Long值
     *
     * @param jsonObject 对应jsonObject
     * @param key        key
     * @return long
     */
    public static Long getLong(JSONObject jsonObject, String key) {
        return getLong(jsonObject, key, 0L);
    }

    /**
     * 获取Json属性 Long值
     *
     * @param jsonObject  对应jsonObject
     * @param key         key
     * @param defaultVlue 异常默认值
     * @return long
     */
    public static Long getLong(JSONObject jsonObject, String key, long defaultVlue) {
        try {
            // Same text-then-parse approach as getInt. A value past the long range, or one with a
            // fraction such as "3.2", returns the default.
            String s = jsonObject.getString(key);
            defaultVlue = Long.parseLong(s);
        } catch (Exception e1) {
        }
        return defaultVlue;
    }

    /**
     * 获取Json属性 String值
     *
     * @param jsonObject 对应jsonObject
     * @param key        key
     * @return String 异常返回默认值null
     */
    public static String getString(JSONObject jsonObject, String key) {
        return getString(jsonObject, key, null);
    }

    /**
     * 获取Json属性 String值
     *
     * @param jsonObject  对应jsonObject
     * @param key         key
     * @param defaultVlue 异常默认值
     * @return String 异常返回默认值
     */
    public static String getString(JSONObject jsonObject, String key, String defaultVlue) {
        try {
            // org.json turns non-string values into text, so a number 7 comes back as "7". Only a
            // missing key or a JSON null returns the default (Android's getString gives "null" for it).
            if (!jsonObject.isNull(key)) {
                defaultVlue = jsonObject.getString(key);
            }
        } catch (Exception e) {
        }
        return defaultVlue;
    }

    /**
     * 获取Json属性 String值
     *
     * @param jsonStr 对应jsonStr
     * @param key     key
     * @return String 异常返回默认值null
     */
    public static String getString(String jsonStr, String key) {
        return getString(jsonStr, key, null);
    }

    /**
     * 获取Json属性 String值
     *
     * @param jsonStr     对应jsonStr
     * @param key         key
     * @param defaultVlue 异常默认值
     * @return String 异常返回默认值
     */
    public static String getString(String jsonStr, String key, String defaultVlue) {
        try {
            // Invalid JSON text returns the default instead of throwing.
            JSONObject jsonObject = new JSONObject(jsonStr);
            return getString(jsonObject, key, defaultVlue);
        } catch (JSONException e) {
            return defaultVlue;
        }
    }

    /**
     * 获取Json属性 float值
     *
     * @param jsonObject 对应jsonObject
     * @param key        key
     * @return float 异常返回默认值0
     */
    public static float getFloat(JSONObject jsonObject, String key) {
        float defaultVlue = 0f;
        try {
            // A missing key, a JSON null or unparsable text gives 0f.
            String s = jsonObject.getString(key);
            defaultVlue = Float.parseFloat(s);
        } catch (Exception e) {
        }
        return defaultVlue;
    }

    /**
     * 获取Json属性 boolean值
     *
     * @param jsonObject 对应jsonObject
     * @param key        key
     * @return boolean 异常返回默认值false
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) {
        return getBoolean(jsonObject, key, false);
    }

    /**
     * 获取Json属性 boolean值
     *
     * @param jsonObject  对应jsonObject
     * @param key         key
     * @param defaultVlue 异常默认值
     * @return boolean 异常返回默认值
     */
    public static boolean getBoolean(JSONObject jsonObject, String key, boolean defaultVlue) {
        try {
            // org.json also accepts the strings "true" and "false", in any letter case. Any other
            // value gives the default.
            defaultVlue = jsonObject.getBoolean(key);
        } catch (Exception e) {
        }
        return defaultVlue;
    }

    /**
     * 获取Json属性 jsonArray值
     *
     * @param jsonObject 对应jsonObject
     * @param key        key
     * @return JSONArray 异常返回默认值null
     */
    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        JSONArray defaultVlue = null;
        try {
            defaultVlue = jsonObject.getJSONArray(key);
        } catch (Exception e) {
        }
        return defaultVlue;
    }

    /**
     * Map转jsonobject
     *
     * @param params map参数
     * @return jsonobject
     */
    public static JSONObject mapToJson(Map<String, Object> params) {
        // A null or empty map gives null, not an empty JSONObject. Callers must handle null.
        if (params != null && !params.isEmpty()) {
            try {
                return new JSONObject(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Map转jsonStr
     *
     * @param params map参数
     * @return jsonStr
     */
    public static String mapToJsonStr(Map<String, Object> params) {
        JSONObject json = mapToJson(params);
        // An empty or null map becomes "" rather than "{}".
        return json == null ? "" : json.toString();
    }

    /**
     * json转换为hashmap,用于解析反馈
     *
     * @param jsonTemp json
     * @return 解析后的HashMap<String, String>
     */
    public static HashMap<String, String> toHashMap(String jsonTemp) {
        // Never returns null. On invalid JSON, the map holds whatever keys were read before the
        // error.
        HashMap<String, String> data = new HashMap<>();
        // 将json字符串转换成jsonObject
        try {
            JSONObject jsonObject = new JSONObject(jsonTemp);
            Iterator<String> it = jsonObject.keys();
            // 遍历jsonObject数据，添加到Map对象
            while (it.hasNext()) {
                String key = it.next();
                // Values that are not JSON strings are stored as their text, so 2 gives "2" and a
                // JSON null gives "null".
                String value = String.valueOf(jsonObject.get(key));
                data.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * json转换为hashmap,用于解析反馈
     *
     * @param jsonTemp json
     * @param data     解析结果写入的Map
     */
    public static void JsonToHashMap(JSONObject jsonTemp, Map<String, Object> data) {
        // Nested objects become Maps and arrays become Lists of Maps. Other values are stored
        // through the three-argument overload, which strips blanks. Entries already written stay
        // in data if a later key fails.
        try {
            Iterator<String> it = jsonTemp.keys();
            // 遍历jsonObject数据，添加到Map对象
            while (it.hasNext()) {
                // The trimmed key is stored; the lookups below use the key as it stands.
                String name = it.next();
                String key = name.trim();
                if (jsonTemp.get(name) instanceof JSONObject) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    JsonToHashMap((JSONObject) jsonTemp.get(name), map);
                    data.put(key, map);
                } else if (jsonTemp.get(name) instanceof JSONArray) {
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    JsonToHashMap((JSONArray) jsonTemp.get(name), list);
                    data.put(key, list);
                } else {
                    JsonToHashMap(key, jsonTemp.get(name), data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only object elements are kept. Strings, numbers and nested arrays inside the array are
     * dropped.
     */
    public static void JsonToHashMap(JSONArray jsonTemp, List<Map<String, Object>> data, String... jsonKey) {
        try {
            for (int i = 0; i < jsonTemp.length(); i++) {
                if (jsonTemp.get(i) instanceof JSONObject) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    JsonToHashMap((JSONObject) jsonTemp.get(i), map);
                    data.add(map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将单个键值写入Map，字符串值去除空白字符
     *
     * @param key   key
     * @param value value
     * @param data  写入的Map
     */
    public static void JsonToHashMap(String key, Object value, Map<String, Object> data) {
        // The key is always stripped of blanks, and only String values are changed the same way.
        // Numbers, booleans and JSON null are stored as they are.
        String keyTemp = StringUtils.replaceBlank(key);
        if (value instanceof String) {
            data.put(keyTemp, StringUtils.replaceBlank((String) value));
        } else {
            data.put(keyTemp, value);
        }
    }
}

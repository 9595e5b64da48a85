package com.alrano.legalaid.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON 工具类（Gson）
 * Parsing never throws: a bad text gives null for an object and an empty list for a list.
 */
public class JsonUtils {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Returns null when the text is empty or does not parse into the class.
     */
    public static <T> T stringToObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns a modifiable list, never null: empty when the text is not a JSON array of the class.
     */
    public static <T> List<T> stringToList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (isEmpty(json)) {
            return list;
        }
        try {
            for (JsonElement item : gson.fromJson(json, JsonArray.class)) {
                list.add(gson.fromJson(item, clazz));
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    public static String mapToJson(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * Value of one top-level key of a JSON object as text: a string or number without quotes, an
     * object or array as JSON text. Returns "" when the key is absent, null, or the text is not an
     * object.
     */
    public static String getNoteJson(String json, String key) {
        if (isEmpty(json)) {
            return "";
        }
        try {
            JsonElement root = gson.fromJson(json, JsonElement.class);
            if (root == null || !root.isJsonObject()) {
                return "";
            }
            JsonObject object = root.getAsJsonObject();
            JsonElement value = object.get(key);
            if (value == null || value.isJsonNull()) {
                return "";
            }
            if (value.isJsonPrimitive()) {
                return value.getAsString();
            }
            return value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

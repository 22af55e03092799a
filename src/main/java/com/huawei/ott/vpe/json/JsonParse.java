/*
 * Converts between JSON text or bytes and Java objects through one static Jackson mapper that is
 * set up once when the class loads. The toObject family logs failures and returns null or drops
 * the entry, while toObjectCore throws, so callers choose by how they treat a failure. ConfigUtil
 * depends on the null result to fall back to the asset defaults.
 */
package com.huawei.ott.vpe.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON conversion of beans, requests and responses, built on one shared Jackson mapper.
 */
public final class JsonParse {
    private static final String TAG = JsonParse.class.getSimpleName();

    /**
     * One mapper serves all callers; Jackson's ObjectMapper is safe to share across threads once
     * its configuration is done.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Server responses carry more fields than the beans map.
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Lets beans with no properties, such as the empty MEM nodes, be written as {} instead of
        // throwing.
        MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    }

    private JsonParse() {
    }

    /**
     * Parses the JSON text into the given class.
     *
     * @return the object, or null when the text is empty or does not parse
     */
    public static <T> T toObject(Class<T> clazz, String json) {
        // Returns null before the mapper is reached, so "" and null are treated like unparsable
        // text.
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            DebugLog.error(TAG, e);
            return null;
        }
    }

    /**
     * Parses the JSON text into the given class; a failure is thrown to the caller.
     */
    public static <T> T toObjectCore(String json, Class<T> clazz) throws JsonMappingException {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JsonMappingException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O errors are wrapped so that callers only have to catch
            // JsonMappingException; the parser argument is null.
            throw new JsonMappingException((Closeable) null, e.getMessage(), e);
        }
    }

    /**
     * Parses each JSON text of the list; entries that do not parse are left out.
     */
    public static <T> List<T> toObjectList(List<String> jsonList, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        // A null list gives an empty list, never null.
        if (jsonList == null) {
            return result;
        }
        for (String json : jsonList) {
            // Null, empty and unparsable entries are dropped, so a list of three texts where one
            // fails gives two objects whose indexes no longer match the input.
            T object = toObject(clazz, json);
            if (object != null) {
                result.add(object);
            }
        }
        return result;
    }

    /**
     * @return the JSON text of the object, or null when it cannot be written
     */
    public static String toJsonString(Object object) {
        try {
            // A null argument is written as the text "null".
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            DebugLog.error(TAG, e);
            return null;
        }
    }

    /**
     * @return the UTF-8 JSON bytes of the object, or null when it cannot be written
     */
    public static byte[] toJsonByte(Object object) {
        // Jackson writes the bytes as UTF-8 by default.
        try {
            return MAPPER.writeValueAsBytes(object);
        } catch (JsonProcessingException e) {
            DebugLog.error(TAG, e);
            return null;
        }
    }

    /**
     * @return the JSON text of each element, in order
     */
    public static ArrayList<String> toJsonList(List<?> list) {
        ArrayList<String> result = new ArrayList<String>();
        if (list == null) {
            return result;
        }
        for (Object object : list) {
            // A failed element adds null, so the output always has the same size as the input,
            // unlike toObjectList.
            result.add(toJsonString(object));
        }
        return result;
    }
}

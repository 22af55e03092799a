/*
 * Copies map values into an object's String fields through reflection. It walks the object's class
 * and each superclass up to Object, so inherited fields are filled too. Fields of other types, and
 * fields whose key is absent from the map, are left untouched.
 */
package com.huawei.ott.sdk.ottutil.java;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Fills the String fields of an object from a key/value map. A field takes the value whose key
 * is its JSON name (@JsonProperty) or, without one, its field name.
 *
 * @param <T> type of the object to fill
 */
public class ClassSetor<T> {

    /**
     * @throws IllegalArgumentException when a field cannot be written
     */
    public void set(T object, Map<String, String> values) {
        if (object == null || values == null) {
            return;
        }
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields declared exactly as String qualify; a CharSequence or Object field
                // is skipped even when a String would fit.
                if (field.getType() != String.class) {
                    continue;
                }
                String key = field.getName();
                JsonProperty property = field.getAnnotation(JsonProperty.class);
                // An empty annotation value falls back to the field name.
                if (property != null && property.value().length() > 0) {
                    key = property.value();
                }
                // containsKey, rather than a null check, lets a key mapped to null clear the
                // field.
                if (!values.containsKey(key)) {
                    continue;
                }
                try {
                    // setAccessible is what lets private fields be written.
                    field.setAccessible(true);
                    field.set(object, values.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("cannot set " + field.getName(), e);
                }
            }
        }
    }
}

package com.huawei.debug;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the player SDK's debug dumper, which can't be had here: describes an object as its
 * class name and its instance fields.
 */
public final class ObjectDumper {
    private ObjectDumper() {
    }

    public static String describe(Object obj) {
        if (obj == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(obj.getClass().getSimpleName()).append('{');
        for (Field f : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            try {
                sb.append(f.getName()).append('=').append(f.get(obj)).append(' ');
            } catch (IllegalAccessException e) {
                sb.append(f.getName()).append("=? ");
            }
        }
        return sb.append('}').toString();
    }
}

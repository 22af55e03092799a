/*
 * Limits n to the range min..max; min wins if it exceeds max.
 */
package com.huawei.ott.module.recommend.util;

public class MathUtils {
    public static float clamp(float min, float n, float max){
        return Math.max(min, Math.min(n, max));
    }
}

/*
 * Splits a comma-separated list of image URLs and returns the first entry containing "_" plus the
 * constraint. For example, "a_s.jpg,a_l.jpg" with "l" returns "a_l.jpg". It returns the first
 * entry when nothing matches and null for a null URL.
 */
package com.huawei.ott.module.recommend.util;

public class ImageUrlUtil {

    //return image url segment with given constraint
    public static String selectSegment(String url, String constraint) {
        if(url == null) {
            return null;
        }

        String[] segments = url.split(",");

        if(constraint != null) {
            StringBuffer buffer = new StringBuffer("_");
            buffer.append(constraint);

            for (int i = 0; i < segments.length; i++) {
                if (segments[i].contains(buffer)) {
                    return segments[i];
                }
            }
        }

        return segments[0];
    }
}

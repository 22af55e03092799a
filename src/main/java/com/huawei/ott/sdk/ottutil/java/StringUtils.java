package com.huawei.ott.sdk.ottutil.java;

import com.huawei.ott.sdk.ottutil.android.DebugLog;

/**
 * The string utility class.
 */
public final class StringUtils {
    /**
     * Prefix that marks the hexadecimal form in stringToInt; it is matched anywhere in the string,
     * not only at the start.
     */
    private static final String HEXSTRING = "0x";
    
    private static final String TAG = StringUtils.class.getSimpleName();

    /**
     * Constructor.
     */
    private StringUtils() {

    }

    /**
     * Link array elements using linkString.
     * 
     * @param container : array
     * @param linkString : link string
     * @return the linked string
     */
    public static String join(int[] container, String linkString) {
        StringBuilder bdr = new StringBuilder();
        int length = container.length;

        // The separator goes between elements only, so {1, 2, 3} with "," gives "1,2,3" and an
        // empty array gives "". A null array throws NullPointerException.
        for (int i = 0; i < length; i++) {
            bdr.append(String.valueOf(container[i]));
            if (i != length - 1) {
                bdr.append(linkString);
            }
        }
        return bdr.toString();
    }

    /**
     * Link array elements using linkString.
     * 
     * @param container array
     * @param linkString linkString
     * @return a String computed by linking items in the array argument string
     */
    public static String join(String[] container, String linkString) {
        StringBuilder bdr = new StringBuilder();
        int length = container.length;

        for (int i = 0; i < length; i++) {
            // A null element is appended as the text "null".
            bdr.append(container[i]);
            if (i != length - 1) {
                bdr.append(linkString);
            }
        }
        return bdr.toString();
    }

    /**
     * judge the number of subscriber is valid.
     * 
     * @param msisdn : the number of subscriber
     * @return true:fit the regular expression. false:not.
     */
    public static boolean isValidMsisdn(String msisdn) {
        // One or more ASCII-or-Unicode digits and nothing else; an empty string gives false, and
        // null throws NullPointerException.
        return msisdn.matches("\\d+");
    }

    /**
     * The image url adaption function: picks the url whose file name ends with "_" + size,
     * otherwise the last url of the list.
     * 
     * @param uriArray : comma separated image urls
     * @param size : specified size
     * @return the image url
     */
    public static String getImageOfSize(String uriArray, String size) {
        if (null == uriArray) {
            return uriArray;
        }
        String[] uris = uriArray.split(",");
        String contain = "_" + size;
        String url = uriArray;
        if (uris.length == 1) {
            return url;
        } else {
            for (String uri : uris) {
                // The name part is the segment before the last dot, so "a/img_720.jpg" with size
                // "720" matches on "a/img_720".
                String[] split = uri.split("\\.");
                if (split.length < 2) {
                    // A url without a dot ends the search and returns the whole input string, not
                    // just that url.
                    return url;
                }
                String temp = split[split.length - 2];
                if (temp.endsWith(contain)) {
                    url = uri;
                    return url;
                }
            }
            if (uris.length > 1) {
                // No url matched the size, so the last url of the list is used.
                url = uris[uris.length - 1];
            }
        }
        return url;
    }

    /**
     * Transform a string to an integer. If the string contains "0x", the part after it
     * is parsed as hexadecimal, otherwise the string is parsed as decimal.
     * 
     * @param intent : string
     * @param defaultValue : the value returned for a null or empty string
     * @return the transformed integer
     */
    public static int stringToInt(String intent, int defaultValue) {
        if (intent == null || "".equals(intent)) {
            return defaultValue;
        } else {
            if (intent.contains(HEXSTRING)) {
                // Everything after the first "0x" is parsed, so "12 0xff" gives 255; a leading
                // sign before "0x" is dropped.
                String hexstr = intent.substring(intent.indexOf(HEXSTRING) + HEXSTRING.length());
                // Malformed hexadecimal or decimal input throws NumberFormatException, unlike
                // strToIntWithNoExp; the default is only for null or empty.
                return Integer.valueOf(hexstr, 16).intValue();
            }
            return Integer.valueOf(intent).intValue();
        }
    }

    /**
     * Parse a decimal integer string and return it as a string.
     * 
     * @param defaultStr the string to parse
     * @param defaultValue returned as a string when defaultStr is null, empty or not a valid integer
     * @return the decimal string
     */
    public static String strToIntWithNoExp(String defaultStr, int defaultValue) {
        String result = new StringBuilder(String.valueOf(defaultValue)).toString();
        if (defaultStr == null || "".equals(defaultStr)) {
            return result;
        }
        try {
            // The round trip normalises the text, so "+007" becomes "7".
            result = "" + Integer.valueOf(defaultStr);
        } catch (NumberFormatException e) {
            DebugLog.error(TAG, e);
            return result;
        }
        return result;
    }
}

/*
 * Holds a static lookup from avatar name strings to drawable resource ids, filled once in a static
 * initializer with "avatar1" through "avatar16". It also holds a helper that divides a numeric
 * amount string by the counter value stored on OTTApplication. FetchCurrencyRateTask sets that
 * counter from the currency rate in its response, and until a non-zero counter is stored, amounts
 * are returned unchanged.
 */
package com.huawei.ott.module.mytv.profile;

import android.text.TextUtils;

import com.glo.videozone.R;
import com.huawei.ott.OTTApplication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for Avatar Constants Static Info
 */
@SuppressWarnings({ "PMD.SwitchStmtsShouldHaveDefault",
        "PMD.SingleMethodSingleton" })
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SF_SWITCH_NO_DEFAULT", justification = "Evade the bug of findbugs before 2.0.2")
public class AvatarConstants {

    // A name that is not among the sixteen keys gives null from get, not a default resource.
    public static final Map<String, Integer> avatarResIds = new HashMap<String, Integer>();
    static {
        avatarResIds.put("avatar1", R.drawable.avatar1);
        avatarResIds.put("avatar2", R.drawable.avatar2);
        avatarResIds.put("avatar3", R.drawable.avatar3);
        avatarResIds.put("avatar4", R.drawable.avatar4);
        avatarResIds.put("avatar5", R.drawable.avatar5);
        avatarResIds.put("avatar6", R.drawable.avatar6);
        avatarResIds.put("avatar7", R.drawable.avatar7);
        avatarResIds.put("avatar8", R.drawable.avatar8);
        avatarResIds.put("avatar9", R.drawable.avatar9);
        avatarResIds.put("avatar10", R.drawable.avatar10);
        avatarResIds.put("avatar11", R.drawable.avatar11);
        avatarResIds.put("avatar12", R.drawable.avatar12);
        avatarResIds.put("avatar13", R.drawable.avatar13);
        avatarResIds.put("avatar14", R.drawable.avatar14);
        avatarResIds.put("avatar15", R.drawable.avatar15);
        avatarResIds.put("avatar16", R.drawable.avatar16);

    }

    public static String convertAmount(String originalAmount) {
        String convertedAmount = originalAmount;
        // Conversion happens only for a non-empty all-digit string with a non-zero counter;
        // otherwise, for example "12.5" or null, the input is returned as is.
        if (convertedAmount != null && !convertedAmount.isEmpty()
                && TextUtils.isDigitsOnly(convertedAmount)
                && OTTApplication.getInstance().getCounter() != 0) {
            int con = 0;
            try {
                // Integer division drops the remainder: "250" with a counter of 100 gives "2".
                con = Integer.parseInt(convertedAmount)
                        / OTTApplication.getInstance().getCounter();

            } catch (NumberFormatException e) {
                // An amount too long for an int, such as "99999999999", leaves con at 0, so the
                // method returns "0".
                DebugLog.error("ProfileManagementConstant", "parseInt exception");
            }
            convertedAmount = String.valueOf(con);
        }
        return convertedAmount;
    }

}

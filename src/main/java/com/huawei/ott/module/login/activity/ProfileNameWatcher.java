/*
 * Watches the password field and sets the login button's look and clickability after each edit.
 * The clear-password icon shows only while some text is present. The Editable passed in is
 * ignored, and the activity's password field is read instead.
 */
package com.huawei.ott.module.login.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.glo.videozone.R;
import com.huawei.ott.gadget.extview.utils.Colors;
import com.huawei.ott.gadget.extview.utils.Drawables;

class ProfileNameWatcher implements TextWatcher
{
    private final SelectProfileActivity activity; // Reference to outer
                                                  // SelectProfileActivity
                                                  // object
    ProfileNameWatcher(SelectProfileActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged acts; the two earlier hooks are required by TextWatcher and left
     * empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    public void afterTextChanged(Editable s)
    {
        // if the password are empty, user can't login
        if (TextUtils.isEmpty(activity.loginPwdEdt.getText().toString()))
        {
            // Empty text gives the C54 background and C8 text, and it makes the button unclickable
            // so a tap does nothing.
            activity.loginButton
                    .setBackgroundDrawable(Drawables.getInstance()
                            .createGradientDrawable(activity, 2.25f,
                                    R.color.C54));
            activity.loginButton.setTextColor(Colors.getInstance().getColor(
                    activity.getResources(), R.color.C8));
            activity.loginButton.setClickable(false);
            activity.clearPassword.setVisibility(View.GONE);
        }
        else
        {
            // Any non-empty text, even a single space, enables the button, because
            // TextUtils.isEmpty only checks length.
            activity.loginButton
                    .setBackgroundDrawable(Drawables.getInstance()
                            .createGradientDrawable(activity, 2.25f,
                                    R.color.C52));
            activity.loginButton.setTextColor(Colors.getInstance().getColor(
                    activity.getResources(), R.color.C1));
            activity.loginButton.setClickable(true);
            activity.clearPassword.setVisibility(View.VISIBLE);
        }

    }

}

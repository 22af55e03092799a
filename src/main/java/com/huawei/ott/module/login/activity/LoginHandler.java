package com.huawei.ott.module.login.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoginHandler extends Handler
{

    private final LoginActivity activity; // Reference to outer
                                          // LoginActivity object

    LoginHandler(LoginActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The handler method for messages includes:
     * <ul>
     * <li>101: hide the cover layout and show the guide layout</li>
     * <li>100: clear the caches</li>
     * </ul>
     * 
     * @param msg
     *            the message to be deal with
     */
    @Override
    public void handleMessage(Message msg)
    {
        // Message 101 swaps the cover layout for the guide layout; message 100 clears caches. Any
        // other code is ignored.
        switch (msg.what)
        {
            case 101:
                activity.coverLayout.setVisibility(View.GONE);
                activity.guideLayout.setVisibility(View.VISIBLE);
                break;
            case 100:
                activity.clearCaches();
                break;
            default:
                break;
        }
    }
}

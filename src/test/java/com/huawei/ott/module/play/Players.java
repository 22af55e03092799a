/*
 * Shared helpers for the player tests. They log in through the login and profile screens, give a
 * shown TextureView its surface the way a window draw would, and read and convert the hh:mm:ss
 * time labels. They also run RightController checks through a callback that the test can wait on,
 * fill in PIN dialogs, and build FullPlayActivity intents. Every wait goes through
 * Launcher.waitFor with a fixed timeout, so a helper returns whatever state it finds when the time
 * runs out.
 */
package com.huawei.ott.module.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.glo.videozone.R;
import com.huawei.ott.Launcher;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.LoginFlowTest;
import com.huawei.ott.module.right.RightCallback;
import com.huawei.ott.module.right.RightController;

import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the system's and the user's part around the player: logs in, gives a shown player view
 * its drawing surface as the window would, runs the play-right check as a play button does.
 */
public final class Players {

    /**
     * All members are static; the private constructor means the class is never instantiated.
     */
    private Players() {
    }

    /**
     * Logs alice in with the profile chosen on the profile screen (skipping "next" times), and
     * starts the main screen.
     */
    static Activity logIn(int next, String pin) throws Exception {
        // The login step hands back the intent for the profile screen; starting it is what gives
        // the profile chooser to work with.
        Activity select = Launcher.start(Launcher.nextStarted(LoginFlowTest.logIn("alice", "alice123", false)));
        // Each click on next_image moves one profile on, so next 1 ends up on the second profile.
        for (int i = 0; i < next; i++) {
            Launcher.click(select.findViewById(R.id.next_image));
        }
        ((EditText) select.findViewById(R.id.login_pwd_edt)).setText(pin);
        Launcher.click(select.findViewById(R.id.login_login_btn));
        // The main screen is started from the intent that the profile login recorded.
        return MainScreens.startMain(Launcher.nextStarted(select)).get();
    }

    /**
     * Once the player has made its surface view visible, creates the surface, as the window does
     * on the next draw.
     */
    public static void surfaceReady(Activity activity) throws Exception {
        final TextureView view = (TextureView) activity.findViewById(R.id.surfaceview_play);
        // The surface is handed over only once the player has made the view visible, because an
        // earlier call would reach the player before it is ready.
        Launcher.waitFor(() -> view.getVisibility() == View.VISIBLE, 5000);
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        // The listener is called directly with a 640 by 360 size, because Robolectric draws
        // nothing and so would never call it.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);
    }

    /** Waits until the player shows the time played (it does once the engine is prepared). */
    public static String playedTime(Activity activity) throws Exception {
        final TextView begin = (TextView) activity.findViewById(R.id.textview_begin_time);
        // After 10 s, the text is returned even if it is still empty.
        Launcher.waitFor(() -> begin.getText().length() > 0, 10000);
        return begin.getText().toString();
    }

    /** @return the seconds of a time shown as hh:mm:ss */
    static int seconds(String time) {
        // For example, "01:30:00" gives 3600 + 1800 + 0 = 5400. The input must have exactly three
        // numeric parts, or parsing throws.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** The result of a play-right check: code, play URL and bookmark. */
    static final class Right implements RightCallback {
        /**
         * This stays null until the callback runs, and await polls it.
         */
        String[] result;

        @Override
        public void onRightChecked(String retCode, String playURL, String bookmark) {
            // The order here, code then URL then bookmark, is the index order the tests read: [1]
            // is the URL and [2] is the bookmark.
            result = new String[] {retCode, playURL, bookmark};
        }

        /**
         * If no result arrives within 10 s, null is returned.
         */
        String[] await() throws Exception {
            Launcher.waitFor(() -> result != null, 10000);
            return result;
        }
    }

    /** Checks the right to play a VOD's main film, as the detail screen's play button does. */
    static Right checkVod(Activity activity, String vodId, String mediaId) throws Exception {
        Thread.sleep(600); // RightController drops a check within 500 ms (real time) of the last one
        Right right = new Right();
        // No parent VOD is passed, because this checks a main film and not an episode.
        RightController.getInstance().checkVod(activity, right, vodId, null, mediaId, "1");
        return right;
    }

    /** Enters a PIN in the shown PIN dialog and confirms it. */
    static void enterPin(String pin) throws Exception {
        // The PIN dialog is told apart from other dialogs by its edit_text view.
        Launcher.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_text) != null, 10000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(pin);
        Launcher.click(dialog.findViewById(R.id.ok_button));
    }

    /**
     * The playable is passed as JSON text under the "playable" key, which FullPlayActivity reads
     * when it is built.
     */
    static Intent fullPlay(Activity activity, String playable) {
        return new Intent(activity, com.huawei.ott.module.player.activity.FullPlayActivity.class).putExtra("playable",
                playable);
    }
}

/*
 * Drives the app from the launcher activity through login to each tab of the main screen. After
 * every step it saves a PNG of the screen under target and prints the texts that screen shows.
 * start brings up the server through Launcher, launches the launcher intent, and calls show after
 * each step; show lays the window out at a fixed size, draws it and lists its texts. logIn reads
 * the login system property to choose between the guest start button and the login form, then
 * follows the intents it starts, entering a PIN on the profile screen when one is given. The
 * server is stopped in a finally block, so a step that fails still releases it.
 */
package com.huawei.ott;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.glo.videozone.R;
import com.huawei.ott.module.base.BaseMainActivity;
import com.huawei.ott.module.base.MainScreens;
import com.huawei.ott.module.login.bean.LoginType;
import com.huawei.ott.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric: the manifest's Application, then the launcher
 * activity with the launcher intent, against the stand-in server started here. Writes a picture of
 * the screen to target/screen.png and prints the texts it shows; with -Dlogin=guest or
 * -Dlogin=user:password it then logs in and shows the next screen (target/screen-2.png); with
 * -Dlogin=user:password:PIN it logs in to the offered profile and shows each tab of the main
 * screen (target/screen-tabN.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server runs before the first activity is launched, because the screens load their
        // content from it.
        StubServer server = Launcher.startServer();
        System.out.println("== stand-in server at " + server.getBaseURL());
        try {
            Activity activity = Launcher.launch(Launcher.launcherIntent());
            // Lets the launcher activity's pending work run before the first capture, so the
            // picture shows a settled screen.
            Launcher.idle(1000);
            show(activity, "screen");
            // Without the property, the run ends after the first picture. With it, the value is
            // guest, or user and password with an optional PIN, separated by colons.
            String login = System.getProperty("login");
            if (login != null) {
                Activity next = logIn(activity, login);
                show(next, "screen-2");
                // Only a main screen has the bottom tab grid. Any other screen reached after login
                // is captured once, and the run ends there.
                if (next instanceof BaseMainActivity) {
                    GridView tabs = (GridView) next.findViewById(R.id.gridview_main_bottom);
                    for (int i = 0; i < tabs.getChildCount(); i++) {
                        // The index is passed as both position and id, so the grid's listener sees
                        // the same number either way. File names count from 1, so position 0 is
                        // saved as screen-tab1.
                        tabs.performItemClick(tabs.getChildAt(i), i, i);
                        // the tab's content comes from the server
                        final View root = next.getWindow().getDecorView();
                        // More than eight shown texts is the sign that the tab's data has arrived,
                        // with a limit of 5000. The idle that follows lets late layout finish
                        // before the capture.
                        Launcher.waitFor(() -> Launcher.shownTexts(root).size() > 8, 5000);
                        Launcher.idle(1000);
                        show(next, "screen-tab" + (i + 1));
                    }
                }
            }
        } finally {
            Launcher.stopServer(server);
        }
    }

    /**
     * "guest" presses the guide's start button; "user:password" logs in with the form, and
     * "user:password:PIN" also logs in to the profile the selection screen offers.
     */
    private static Activity logIn(Activity activity, String login) throws Exception {
        // The limit of 3 keeps every colon after the second inside the PIN; for example u:p:12:34
        // splits into u, p and 12:34. For guest the array is never read.
        String[] account = login.split(":", 3);
        if (!"guest".equals(login)) {
            // Relaunching with the non-auto login type opens the login form, and that screen
            // replaces the passed activity for the rest of the method. An account given without a
            // password gets an empty one.
            activity = Launcher.launch(Launcher.launcherIntent().putExtra("LOGIN_TYPE", LoginType.NOTAUTO_LOGIN.getValue()));
            ((EditText) activity.findViewById(R.id.login_name_edt)).setText(account[0]);
            ((EditText) activity.findViewById(R.id.login_pwd_edt)).setText(account.length > 1 ? account[1] : "");
            Launcher.click(activity.findViewById(R.id.login_login_btn));
        } else {
            Launcher.click(activity.findViewById(R.id.start_button));
        }
        // A null intent means the press started no screen, for example after a refused login. The
        // current screen is then returned for capture.
        Intent next = Launcher.nextStarted(activity);
        if (next == null) {
            return activity;
        }
        // With a PIN, any started screen that is not a main screen is treated as the profile
        // selection. The PIN goes into its password field, and its login button leads on.
        if (account.length > 2 && !BaseMainActivity.class.isAssignableFrom(
                Class.forName(next.getComponent().getClassName()))) {
            Activity select = Launcher.start(next);
            ((EditText) select.findViewById(R.id.login_pwd_edt)).setText(account[2]);
            Launcher.click(select.findViewById(R.id.login_login_btn));
            next = Launcher.nextStarted(select);
        }
        // Main screens are started through MainScreens.startMain so the services they bind exist.
        // More than four shown texts, with a 10000 limit, is taken as the first tab's data having
        // loaded.
        if (BaseMainActivity.class.isAssignableFrom(Class.forName(next.getComponent().getClassName()))) {
            final Activity main = MainScreens.startMain(next).get();
            // the first tab's content comes from the server
            Launcher.waitFor(() -> Launcher.shownTexts(main.getWindow().getDecorView()).size() > 4, 10000);
            Launcher.idle(1000);
            return main;
        }
        // Any other screen is started plainly and returned for the caller to capture.
        return Launcher.start(next);
    }

    /**
     * Measures with EXACTLY specs and lays out at 720 by 1280, so every capture has the same size
     * whatever the configured screen. The NATIVE graphics mode on the class is what lets draw fill
     * real pixels into the ARGB bitmap.
     */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream cannot be opened. A file of the
        // same name is overwritten on each run.
        File file = new File("target", name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect. The finally block closes
            // the stream even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (picture: " + file.getPath() + ")");
        for (String text : Launcher.shownTexts(root)) {
            System.out.println("  " + text);
        }
    }
}

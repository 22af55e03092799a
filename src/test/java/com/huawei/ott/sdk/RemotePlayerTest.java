package com.huawei.ott.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.clientplayer.DmpClient;
import com.huawei.ott.Launcher;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.remoteplayer.RemotePlayerService;
import com.huawei.sqm.SQMGetParam;
import com.huawei.sqm.SQMInitParam;
import com.huawei.sqm.SQMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemotePlayerTest {

    /** Plays the system's part: creates the remote player service for ClientBinder's bindService. */
    static void provideRemotePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RemotePlayerService.class);
        Service service = Robolectric.buildService(RemotePlayerService.class, intent).create().get();
        // Without this mapping the bind gives no binder, so ClientBinder stays unbound and every
        // media-server call throws RemoteException.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, RemotePlayerService.class), service.onBind(intent));
        // Binds now, while the mapping exists; later getInstance calls with the same application
        // do not bind again.
        ClientBinder.getInstance(app);
        // Robolectric posts the connection callback to the main looper, so it has to run before a
        // player is created.
        Launcher.idle(0);
    }

    /** A ten-minute stream, as the engine stand-in reads its description. */
    static String stream() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vod.json");
        Files.write(file.toPath(), "{\"duration\":600,\"bitrates\":[1500]}".getBytes(StandardCharsets.UTF_8));
        return "file://" + file.getAbsolutePath();
    }

    /** Prepares and starts the player, and waits until it plays. */
    static void play(DmpClient player, final List<String> events) throws Exception {
        player.setOnPreparedListener(new DmpPlayer.OnPreparedListener() {
            public void onPrepared(DmpPlayer mp) {
                events.add("prepared");
                // Starting inside the callback ensures start only comes after preparation has
                // finished.
                mp.start();
            }
        });
        player.setDataSource(stream());
        player.prepare();
        // The prepared event comes back through the service callback, posted to the main thread,
        // so it is polled with a 5 s limit.
        assertTrue(Launcher.waitFor(() -> events.contains("prepared"), 5000));
        assertTrue(Launcher.waitFor(() -> player.isPlaying(), 5000));
    }

    @Test
    public void aCallerPlaysThroughDmpClientAndTheRemoteService() throws Exception {
        provideRemotePlayer();
        List<String> events = new ArrayList<String>();
        DmpClient player = new DmpClient(RuntimeEnvironment.getApplication(), 0, stream());
        play(player, events);
        Launcher.idle(3000);
        assertEquals(600000, player.getDuration());
        assertEquals(3, player.getCurrentPosition() / 1000);
        player.pause();
        assertTrue(!player.isPlaying());
        player.release();
    }

    @Test
    public void sqmStartsWithThePlayerAndAnswersItsQueries() throws Exception {
        provideRemotePlayer();
        SQMInitParam param = new SQMInitParam();
        param.setInitData("{\"cycle\":300}");
        param.setDeviceId("device-1");
        final int[] state = {0};
        // SQM reports its state through this callback, 1 once it is running; the one-element array
        // lets the lambda write it.
        SQMManager.sqmInit(param, s -> state[0] = s);
        assertTrue(Launcher.waitFor(() -> state[0] == 1, 5000));

        DmpClient player = new DmpClient(RuntimeEnvironment.getApplication(), 0, stream());
        // Nothing has played yet, so the play-duration counter starts at 0.
        assertEquals(0, SQMManager.getParamThroughSQM(SQMGetParam.SQM_PLAYDURATION_ONCE));
        play(player, new ArrayList<String>());
        Launcher.idle(5000);
        // Five seconds of idle with the player playing give 5 seconds for this single play.
        assertEquals(5, SQMManager.getParamThroughSQM(SQMGetParam.SQM_PLAYDURATION_ONCE));
        player.release();
        SQMManager.sqmRelease();
        // Once SQM is released, a result query answers -2.
        assertEquals(-2, SQMManager.getParamThroughSQM(SQMGetParam.SQM_GET_RESULT));
    }

    @Test
    public void theDiagnosePopupListsThePlayersEntriesAndOpensOne() throws Exception {
        provideRemotePlayer();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SurfaceView view = new SurfaceView(screen);
        screen.setContentView(view);
        Launcher.idle(0);
        DmpClient player = new DmpClient(screen, 0, stream());
        player.setDisplay(view);
        play(player, new ArrayList<String>());
        // Turns on the one-key diagnose switch that the popup below belongs to.
        player.setProperties(HASetParam.ONE_KEY_SWITCH, 1);

        // the popup the switch opened
        final PopupWindow popup = player.createOneKeyPop(1);
        // The list fills from diagnose lines read on background threads, so it is polled until at
        // least the prepared and started entries are in.
        assertTrue(Launcher.waitFor(() -> ((ListView) popup.getContentView()).getCount() >= 2, 5000));
        ListView list = (ListView) popup.getContentView();
        assertTrue(popup.isShowing());
        // A null view is enough for a click on position 0; it opens the entry's detail dialog.
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> texts = Launcher.shownTexts(dialog.getWindow().getDecorView());
        // entries are parsed each on its own thread, so their order varies
        assertTrue(texts.get(0), java.util.Arrays.asList("The media is open and ready to play.",
                "Playback has started.").contains(texts.get(0)));
        assertEquals("Nothing to do.", texts.get(1));
        // The third text is the HH:mm:ss time stamped into the diagnose line when the event was
        // logged.
        assertTrue(texts.get(2).matches("\\d\\d:\\d\\d:\\d\\d"));
        player.release();
    }
}

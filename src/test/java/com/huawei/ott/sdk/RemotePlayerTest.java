package com.huawei.ott.sdk;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.clientplayer.DmpClient;
import com.huawei.ott.Launcher;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.remoteplayer.RemotePlayerService;
import com.huawei.sqm.SQMGetParam;
import com.huawei.sqm.SQMInitParam;
import com.huawei.sqm.SQMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, RemotePlayerService.class), service.onBind(intent));
        ClientBinder.getInstance(app);
        Launcher.idle(0);
    }

    @Test
    public void aCallerPlaysThroughDmpClientAndTheRemoteService() throws Exception {
        provideRemotePlayer();
        final List<String> events = new ArrayList<String>();
        DmpClient player = new DmpClient(RuntimeEnvironment.getApplication(), 0, "http://127.0.0.1/vod.mp4");
        player.setOnErrorListener(new DmpPlayer.OnErrorListener() {
            public boolean onError(DmpPlayer mp, int what, int extra, Object obj) {
                events.add("error " + what);
                return true;
            }
        });
        player.setDataSource("http://127.0.0.1/vod.mp4");
        player.prepare();
        Launcher.waitFor(() -> !events.isEmpty(), 5000);
        // The engine stand-in has no media library: its report comes back through the service.
        assertEquals("[error 116]", events.toString());
        player.release();
    }

    @Test
    public void sqmStartsWithThePlayerAndAnswersItsQueries() throws Exception {
        provideRemotePlayer();
        SQMInitParam param = new SQMInitParam();
        param.setInitData("{\"cycle\":300}");
        param.setDeviceId("device-1");
        final int[] state = {0};
        SQMManager.sqmInit(param, s -> state[0] = s);
        assertTrue(Launcher.waitFor(() -> state[0] == 1, 5000));

        DmpClient player = new DmpClient(RuntimeEnvironment.getApplication(), 0, "http://127.0.0.1/vod.mp4");
        player.setDataSource("http://127.0.0.1/vod.mp4");
        player.prepare();
        Launcher.waitFor(() -> !Integer.valueOf(0).equals(SQMManager.getParamThroughSQM(SQMGetParam.SQM_GET_RESULT)),
                5000);
        assertEquals(2, SQMManager.getParamThroughSQM(SQMGetParam.SQM_GET_RESULT));
        assertEquals(0, SQMManager.getParamThroughSQM(SQMGetParam.SQM_PLAYDURATION_ONCE));
        player.release();
        SQMManager.sqmRelease();
        assertEquals(-2, SQMManager.getParamThroughSQM(SQMGetParam.SQM_GET_RESULT));
    }
}

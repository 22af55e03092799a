package com.huawei.ott.module.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.huawei.ott.Launcher;
import com.huawei.ott.module.mytv.activity.MyTVGoFragment;
import com.huawei.ott.module.recommend.activity.PhoneRecommendedFragment;
import com.huawei.ott.module.tv.activity.LiveTVFragment;
import com.huawei.ott.module.vod.activity.PhoneVodMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachTabShowsItsFragmentAndHidesTheOthers() throws Exception {
        MainScreens.guestSession();
        MainScreens.provideServices();
        ActivityController<PhoneMainActivity> controller = Robolectric.buildActivity(PhoneMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneMainActivity.class)).setup().visible();
        Launcher.idle(0);
        MainScreens.runStartedServices();
        PhoneMainActivity activity = controller.get();
        assertTrue(activity.currentFragment instanceof PhoneRecommendedFragment);
        Class<?>[] expected = {LiveTVFragment.class, PhoneVodMainFragment.class, MyTVGoFragment.class,
                PhoneRecommendedFragment.class};
        for (int i = 0; i < 4; i++) {
            int position = (i + 1) % 4;
            activity.bottomGridView.performItemClick(activity.bottomGridView.getChildAt(position), position, position);
            Launcher.idle(200);
            assertTrue(expected[i].isInstance(activity.currentFragment));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                assertTrue(f.isHidden() != (f == activity.currentFragment));
            }
        }
    }
}

/*
 * Robolectric tests of the ad-free reward: a click on the reward card sets the "SeeAdmobs"
 * preference false, hides the card and starts TimerRewardService, and after sixty minutes of
 * main-looper time the ads must be back. The second test runs the service with no activity,
 * expects "EndReward" to be set, then checks that the next launch brings the ads back. setUp
 * starts a list server from stubs/server/servers and tearDown stops it.
 */
package com.ralvalin.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.ralvalin.supervpn.activity.MainActivity;
import com.ralvalin.supervpn.utils.TimerRewardService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("TOPVPN", 0);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.listServer(new File("stubs/server/servers"), null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Each default is the opposite of the expected value, so a key the app never wrote fails the
     * check.
     */
    private void assertAdsAreBack(MainActivity activity) {
        assertTrue(prefs.getBoolean("SeeAdmobs", false));
        assertFalse(prefs.getBoolean("EndReward", true));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewReward).getVisibility());
    }

    @Test
    public void theRewardTurnsTheAdsOffForAnHour() {
        MainActivity activity = Device.launch();
        // Drops services started during launch, so the next started service is the one the click
        // starts.
        shadowOf(app).clearStartedServices();
        activity.findViewById(R.id.cardViewReward).performClick();

        assertFalse(prefs.getBoolean("SeeAdmobs", true));
        assertEquals(View.GONE, activity.findViewById(R.id.cardViewReward).getVisibility());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerRewardService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records started services, so the test runs the service's start by hand.
        Device.rewardService.onStartCommand(started, 0, 1);
        // 59 minutes keep the ads off and one more minute ends the reward, which pins the hour at
        // its boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertFalse(prefs.getBoolean("SeeAdmobs", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertAdsAreBack(activity);
    }

    @Test
    public void aRewardThatEndsWhileTheAppIsClosedEndsAtTheNextStart() {
        prefs.edit().putBoolean("SeeAdmobs", false).commit();
        Robolectric.buildService(TimerRewardService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertTrue(prefs.getBoolean("EndReward", false));

        assertAdsAreBack(Device.launch());
    }
}

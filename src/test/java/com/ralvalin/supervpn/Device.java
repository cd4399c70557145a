package com.ralvalin.supervpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.ralvalin.supervpn.activity.MainActivity;
import com.ralvalin.supervpn.utils.TimerRewardService;
import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ListServer;

/** Does the device's part around the app: its server, its id, its services, its main loop. */
public final class Device {

    public static OpenVPNService vpnService;
    public static TimerRewardService rewardService;

    private Device() {
    }

    /** Runs the list server on a free loopback port and points the app's setting at it. */
    public static HttpServer listServer(File dir, String latestVersionCode) throws Exception {
        return pointAppAt(ListServer.start(0, dir, latestVersionCode));
    }

    /** Runs a server whose server list is the given body. */
    public static HttpServer listServer(String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list/list.php", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return pointAppAt(server);
    }

    private static HttpServer pointAppAt(HttpServer server) {
        RuntimeEnvironment.getApplication().getSharedPreferences("TOPVPN", 0).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        return server;
    }

    /** Sets the device id, creates the services the app binds to and launches MainActivity. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c8e1a9b3d4c70");
        Intent vpnIntent = new Intent(app, OpenVPNService.class).setAction("de.blinkt.openvpn.START_SERVICE");
        vpnService = Robolectric.buildService(OpenVPNService.class, vpnIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                vpnIntent, new ComponentName(app, OpenVPNService.class), vpnService.onBind(vpnIntent));
        Intent rewardIntent = new Intent(app, TimerRewardService.class);
        rewardService = Robolectric.buildService(TimerRewardService.class, rewardIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                rewardIntent, new ComponentName(app, TimerRewardService.class), rewardService.onBind(rewardIntent));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Launches MainActivity and runs it until the downloaded server list is shown. */
    public static MainActivity launchWithList() throws InterruptedException {
        MainActivity activity = launch();
        assertTrue(idleUntil(() -> activity.findViewById(R.id.CardViewShare).getVisibility() == View.VISIBLE));
        return activity;
    }

    /** Runs the main loop, letting its clock and background work move on, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }
}

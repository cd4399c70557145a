package com.ralvalin.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.supervpn.activity.MainActivity;
import com.ralvalin.supervpn.database.DBHelper;
import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.VpnStatus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private ServerSocket vpnServer;
    private MainActivity activity;

    @After
    public void tearDown() throws Exception {
        VpnStatus.updateStateString("NOPROCESS", "", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        if (server != null) {
            server.stop(0);
        }
        if (vpnServer != null) {
            vpnServer.close();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String server(String country, String config) {
        return "{\"countryShort\":\"XX\",\"countryLong\":\"" + country + "\",\"ovpnConfigData\":\"" + config + "\"}";
    }

    /** Opens the server dialog and taps the given row; answers the dialog's list. */
    private RecyclerView choose(int position) {
        activity.findViewById(R.id.CardViewShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.homeCountryList);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return list;
    }

    /** Taps Connect, grants the VPN permission and starts the service as the system would. */
    private void connect() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        activity.findViewById(R.id.btnConnect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent permission = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(permission, Activity.RESULT_OK, null);
        Device.vpnService.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
    }

    /** Connects to the one server of the list, Testland, whose VPN server listens on a loopback port. */
    private void connectToAnsweringServer() throws Exception {
        vpnServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Files.write(new File(folder.getRoot(), "TL_Testland.ovpn").toPath(),
                ("client\nremote 127.0.0.1 " + vpnServer.getLocalPort() + "\n").getBytes());
        server = Device.listServer(folder.getRoot(), null);
        activity = Device.launchWithList();
        connect();
        assertTrue(Device.idleUntil(() -> text(R.id.tv_connection_status).equals("Connected to Testland")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void disconnectIn(Dialog dialog) {
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(VpnStatus.isVPNActive());
    }

    @Test
    public void startDownloadsTheListAndShowsOneOfItsServers() throws Exception {
        server = Device.listServer(new File("stubs/server/servers"), null);
        activity = Device.launchWithList();
        assertEquals(3, new DBHelper(activity).getServers().size());
        String country = text(R.id.textCountry);
        assertTrue(country, country.matches("Japan|United States|Germany"));
        assertNotNull(((ImageView) activity.findViewById(R.id.imageFlag)).getDrawable());
        assertEquals("Not connected", text(R.id.tv_connection_status));
    }

    @Test
    public void listErrorsShowTheirMessage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("TOPVPN", 0).edit()
                .putString("server_url", "http://127.0.0.1:1").commit();
        activity = Device.launch();
        assertTrue(Device.idleUntil(() -> text(R.id.commentsText).equals(activity.getString(R.string.network_error))));

        server = Device.listServer("<html>not a list</html>");
        activity = Device.launch();
        assertTrue(Device.idleUntil(() -> text(R.id.commentsText).equals(activity.getString(R.string.csv_file_error))));
        assertEquals(View.GONE, activity.findViewById(R.id.CardViewShare).getVisibility());
    }

    @Test
    public void choosingAServerShowsItsCountry() throws Exception {
        server = Device.listServer(new File("stubs/server/servers"), null);
        activity = Device.launchWithList();
        assertEquals(3, choose(1).getAdapter().getItemCount());
        assertEquals("Japan", text(R.id.textCountry));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void connectReachesConnectedAndEndsAfterSixtyMinutes() throws Exception {
        connectToAnsweringServer();
        assertTrue(VpnStatus.isVPNActive());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertFalse(VpnStatus.isVPNActive());
        Device.idleUntil(() -> text(R.id.tv_connection_status).equals("Not connected"));
        assertEquals("Not connected", text(R.id.tv_connection_status));
    }

    @Test
    public void aProfileThatCannotBeLoadedIsReported() throws Exception {
        String noRemote = Base64.encodeToString("client\ndev tun\n".getBytes(), Base64.NO_WRAP);
        server = Device.listServer("{\"servers\":[" + server("Badland", "!!not base64!!") + ","
                + server("Noland", noRemote) + "]}");
        activity = Device.launchWithList();
        String error = activity.getString(R.string.server_error_loading_profile);
        for (int position = 0; position < 2; position++) {
            ShadowToast.reset();
            choose(position);
            activity.findViewById(R.id.btnConnect).performClick();
            assertTrue(ShadowToast.showedToast(error));
            assertEquals(View.GONE, activity.findViewById(R.id.serverConnectingProgress).getVisibility());
        }
    }

    @Test
    public void aServerThatDoesNotAnswerIsStoppedAndTheListDownloadedAgain() throws Exception {
        Files.write(new File(folder.getRoot(), "TL_Testland.ovpn").toPath(), "remote 127.0.0.1 1\n".getBytes());
        server = Device.listServer(folder.getRoot(), null);
        activity = Device.launchWithList();
        connect();
        assertTrue(Device.idleUntil(() -> activity.findViewById(R.id.CardViewShare).getVisibility() == View.GONE));
        assertFalse(VpnStatus.isVPNActive());
        assertTrue(Device.idleUntil(() -> activity.findViewById(R.id.CardViewShare).getVisibility() == View.VISIBLE));
        assertEquals(1, new DBHelper(activity).getServers().size());
    }

    @Test
    public void disconnectWithAdsShowsTheInterstitialThenTheDialog() throws Exception {
        connectToAnsweringServer();
        activity.findViewById(R.id.btnConnect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView headline = dialog.findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());
        disconnectIn(dialog);
        Device.idleUntil(() -> text(R.id.tv_connection_status).equals("Not connected"));
        assertEquals("Not connected", text(R.id.tv_connection_status));
    }

    @Test
    public void disconnectWhenAdFreeAsksPlainly() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("TOPVPN", 0).edit()
                .putBoolean("SeeAdmobs", false).commit();
        connectToAnsweringServer();
        activity.findViewById(R.id.btnConnect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(R.id.fl_adplaceholder));
        disconnectIn(dialog);
    }

    @Test
    public void aReconnectAfterADisconnectKeepsItsOwnSixtyMinutes() throws Exception {
        connectToAnsweringServer();
        activity.findViewById(R.id.btnConnect).performClick();
        disconnectIn(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        connect();
        assertTrue(Device.idleUntil(() -> text(R.id.tv_connection_status).equals("Connected to Testland")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40));
        assertTrue(VpnStatus.isVPNActive());
    }

    @Test
    public void aRewardThatEndsWhileConnectedLetsTheNextStatusThrough() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("TOPVPN", 0).edit()
                .putBoolean("SeeAdmobs", false).commit();
        connectToAnsweringServer();
        activity.onRewardFinished();
        VpnStatus.updateStateString("CONNECTED", "Connected: SUCCESS", 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Connected to Testland", text(R.id.tv_connection_status));
    }

    @Test
    public void md5GivesTheHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MainActivity.md5("abc"));
    }
}

package com.ralvalin.supervpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.ralvalin.supervpn.activity.Faq;
import com.ralvalin.supervpn.activity.MainActivity;
import com.ralvalin.supervpn.activity.SettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.ListServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final String MARKET_PAGE = "market://details?id=com.ralvalin.supervpn";
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.ralvalin.supervpn";
    private final File servers = new File("stubs/server/servers");
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Intent opened(MainActivity activity, Menu menu, int item) {
        activity.onNavigationItemSelected(menu.findItem(item));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        server = Device.listServer(servers, null);
        MainActivity activity = Device.launch();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();

        assertEquals(MARKET_PAGE, opened(activity, menu, R.id.nav_rate).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, opened(activity, menu, R.id.nav_share).getAction());
        assertEquals(SettingsActivity.class.getName(), opened(activity, menu, R.id.nav_setting).getComponent().getClassName());
        assertEquals(Faq.class.getName(), opened(activity, menu, R.id.nav_faq).getComponent().getClassName());

        // no market app: the store's web page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        assertEquals(WEB_PAGE, opened(activity, menu, R.id.nav_rate).getDataString());
    }

    @Test
    public void theSavedServerAddressIsUsedAndAnEmptyOneRestoresTheDefault() throws Exception {
        server = ListServer.start(0, servers, null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        EditText address = settings.findViewById(R.id.serverUrl);
        assertEquals("https://203.0.113.10", address.getText().toString());
        address.setText("http://127.0.0.1:" + server.getAddress().getPort());
        settings.findViewById(R.id.saveButton).performClick();

        MainActivity activity = Device.launchWithList();

        address.setText("");
        settings.findViewById(R.id.saveButton).performClick();
        assertFalse(settings.getSharedPreferences("TOPVPN", 0).contains("server_url"));
        assertEquals("https://203.0.113.10", address.getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheStorePage() throws Exception {
        server = Device.listServer(servers, "2");
        MainActivity activity = Device.launch();
        assertTrue(Device.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MARKET_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theInstalledVersionOnTheServerOffersNothing() throws Exception {
        server = Device.listServer(servers, "1");
        MainActivity activity = Device.launchWithList();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

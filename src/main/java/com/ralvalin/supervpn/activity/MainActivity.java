/*
 * Runs the VPN home screen. It downloads a server list, stores it through dbHelper, picks a random
 * server and lets the user choose another. It then base64-decodes that server's OpenVPN config
 * into a profile and starts it once VPN permission is granted. Progress arrives as
 * "de.blinkt.openvpn.VPN_STATUS" broadcasts, which handleStatusIntent turns into button, text and
 * progress changes. The "SeeAdmobs" preference gates every banner, interstitial and native ad: a
 * rewarded ad turns it off and starts TimerRewardService, whose finish callback turns it back on
 * through endReward. OpenVPNService is bound in onResume and unbound in onPause;
 * TimerRewardService is bound in onStart and unbound in onStop.
 */
package com.ralvalin.supervpn.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.ralvalin.supervpn.R;
import com.ralvalin.supervpn.adapter.ServerListAdapter;
import com.ralvalin.supervpn.model.VpnServer;
import com.ralvalin.supervpn.utils.RewardListener;
import com.ralvalin.supervpn.utils.TimerRewardService;
import com.ralvalin.supervpn.utils.UpdateChecker;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import okhttp3.OkHttpClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the drawer's item listener and as the RewardListener that TimerRewardService calls back
 * through rewardConnection.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, RewardListener {


    /**
     * loadingCard is shown while the list downloads and serverCard once servers are ready; both
     * are toggled by fetchServerList and its handler. rewardCard offers the rewarded ad and is
     * hidden while ads are off.
     */
    private ConstraintLayout loadingCard,serverCard,rewardCard;
    private ImageView flagImage;
    private TextView  countryText,messageText;
    private ImageButton connectButton;
    /**
     * connectingProgress shows connection phases, with its progress value taken from
     * indexOfStatus. progressBar is the indeterminate spinner used during the list download.
     */
    private MaterialProgressBar connectingProgress,progressBar;
    /**
     * Recreated on every fetchServerList call. parseServers and the network error callback report
     * through it, using arg1 as an event code.
     */
    private Handler messageHandler;
    /**
     * Filled from dbHelper.getServers() when the handler reaches event 4. The random pick and the
     * server dialog both index into it.
     */
    private List<VpnServer> servers;
    /**
     * The server chosen in the UI. It is copied into connectedServer only when an attempt reaches
     * requestVpnPermission.
     */
    private VpnServer selectedServer;
    SharedPreferences prefs;


    /**
     * Set and cleared by vpnConnection. stopVpn reaches the management interface only while this
     * is non-null.
     */
    private static OpenVPNService vpnService;
    /**
     * serviceBound records whether bindService succeeded in onResume, so onPause unbinds only in
     * that case. connected becomes true after a LEVEL_CONNECTED status, or when onResume sees an
     * active VPN, which separates a finished connection from one still in progress.
     */
    private boolean serviceBound = false,connected=false;

    /**
     * Built by loadVpnProfile and handed to VPNLaunchHelper in onActivityResult, so it must be
     * loaded before the permission step.
     */
    private VpnProfile vpnProfile;

    /**
     * The latest loaded native ad. loadNativeAd destroys the old one before replacing it, and the
     * disconnect dialogs embed it only when it is non-null.
     */
    private UnifiedNativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    private TimerRewardService rewardService;

    /**
     * Connection time limit in minutes; the connect button turns it into a CountDownTimer of 60 *
     * 60 * 1000 = 3,600,000 ms.
     */
    long timeLimitMinutes = 60;
    /**
     * Null until the first connect attempt; stopVpn and the connect button cancel it when it is
     * non-null.
     */
    CountDownTimer countDownTimer = null;


    /**
     * Does nothing unless the rewarded ad created in onCreate has finished loading. The reward
     * card's click listener is the only caller.
     */
    private void showRewardAd() {
        if (rewardedAd.isLoaded()){
            com.google.android.gms.ads.rewarded.RewardedAdCallback adCallback =
                    new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            Toast.makeText(MainActivity.this, "Reward AD has been closed", Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onRewardedAdFailedToShow(int i) {
                            // Error code 0 gets its own hint to connect first; any other code is
                            // appended to a generic failure message.
                            if(i==0){
                                Toast.makeText(MainActivity.this, "please connect the app and try again", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(MainActivity.this, "Reward AD failed to load" + i, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem adMetadata) {
                            Toast.makeText(MainActivity.this, "You Dont see ad for While", Toast.LENGTH_SHORT).show();
                            // Earning the reward hides the card and stores SeeAdmobs=false, which
                            // every ad method checks before loading or showing. commit writes
                            // synchronously, so the flag is saved before the timer service starts.
                            rewardCard.setVisibility(View.GONE);
                            SharedPreferences.Editor editorreward = prefs.edit();
                            editorreward.putBoolean("SeeAdmobs", false);
                            editorreward.commit();

                            // From Android O, a service started this way must use
                            // startForegroundService; older versions use startService.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                // Start a foreground service
                                startForegroundService(new Intent(MainActivity.this, TimerRewardService.class));
                            } else {
                                // Start a regular service
                                startService(new Intent(MainActivity.this, TimerRewardService.class));
                            }
                        }
                    };
            rewardedAd.show(MainActivity.this, adCallback);
        }

    }


    /**
     * True between onServiceConnected and either onServiceDisconnected or onStop; onStop unbinds
     * only when it is set.
     */
    private boolean rewardServiceBound = false;


    /**
     * Called by TimerRewardService through the listener set in rewardConnection when the reward
     * period ends; it restores ads through endReward.
     */
    @Override
    public void onRewardFinished() {
        endReward();
        // Handle any UI updates or actions when the reward finishes
    }

    /**
     * Once bound, it registers this activity as the service's listener so the timer can reach
     * onRewardFinished. onStop removes that listener before unbinding.
     */
    private ServiceConnection rewardConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            TimerRewardService.LocalBinder binder = (TimerRewardService.LocalBinder) service;
            rewardService = binder.getService();
            rewardServiceBound = true;
            rewardService.setListener(MainActivity.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            rewardServiceBound = false;
        }
    };

    /**
     * Base64-decodes the selected server's config, parses it with ConfigParser and adds the result
     * to ProfileManager. It returns false when decoding or parsing throws. On success, vpnProfile
     * holds the profile that onActivityResult will launch.
     */
    private boolean loadVpnProfile() {
        byte[] data;
        try {
            data = Base64.decode(selectedServer.getOvpnConfigData(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        }
        ConfigParser cp = new ConfigParser();
        InputStreamReader tmpreader = new InputStreamReader(new ByteArrayInputStream(data));
        try {
            cp.parseConfig(tmpreader);
            vpnProfile = cp.convertProfile();
            // override Server name
            vpnProfile.mName = selectedServer.getCountryLong();
            ProfileManager.getInstance(this).addProfile(vpnProfile);
            return true;
        } catch (IOException | ConfigParser.ConfigParseError e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the screen to the idle state. Clearing connectedServer makes isVpnConnected report
     * false until the next connect attempt.
     */
    private void resetConnectionUi() {
        connected = false;
        connectingProgress.setVisibility(View.GONE);
        statusText.setText(R.string.server_not_connected);
        connectButton.setImageResource(R.drawable.ic_btn_connect);
        connectedServer = null;
    }

    /**
     * First step of connecting: it shows the spinner, builds the profile, then requests permission
     * after 500 ms. A profile that fails to load hides the spinner and shows an error instead.
     */
    private void prepareVpn() {
       Log.i("mytag","prepare vpn");

        connectingProgress.setVisibility(View.VISIBLE);

        if (loadVpnProfile()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVpnPermission();
                }
            }, 500);

        } else {
            connectingProgress.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.server_error_loading_profile),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this app's store listing through the market: scheme. When no app handles that scheme,
     * ActivityNotFoundException triggers the https fallback. The flags open the listing as a
     * separate document task that is not kept in history.
     */
    public void openMarketPage() {
        final String PlayStoreLink = "market://details?id=" + getPackageName();
        final Uri marketUri = Uri.parse(PlayStoreLink);
        final Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {//if play store if not installed
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Records the chosen server as connectedServer first, so isVpnConnected follows VpnStatus
     * during the attempt. VpnService.prepare returns an Intent only when the user must still
     * approve VPN use. When it returns null, onActivityResult is called directly with code 70 and
     * RESULT_OK, so both paths share one launch step.
     */
    private void requestVpnPermission() {
       Log.i("mytag","inside vpn");
        connectedServer = selectedServer;

        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            // Publishes the wait for user approval through VpnStatus so status listeners can show
            // it.
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "",
                    R.string.state_user_vpn_permission, VpnStatus.ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                // 70 is the request code of the VPN permission request
                startActivityForResult(intent, 70);
            } catch (ActivityNotFoundException ane) {
                // When no activity can show the consent dialog, only an error is logged and no
                // connection starts.
                VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            onActivityResult(70, Activity.RESULT_OK, null);
        }
    }

    /**
     * Launches OpenVPN only for request code 70 with RESULT_OK; any other result starts nothing.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        if (result == RESULT_OK && request == 70) {
            VPNLaunchHelper.startOpenVpn(vpnProfile, getBaseContext());
        }
    }


    /**
     * Cancels the time-limit timer, marks the connected profile as disconnected in ProfileManager,
     * and asks the bound service's management interface to stop. If the service is unbound or has
     * no management yet, only the first two steps run. UI changes then follow from the status
     * broadcasts.
     */
    private void stopVpn() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        if (vpnService != null && vpnService.getManagement() != null)
            vpnService.getManagement().stopVPN(false);

    }

    /**
     * Keeps the static vpnService in step with the binding made in onResume, so stopVpn can reach
     * the running service.
     */
    private ServiceConnection vpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to OpenVPNService, cast the IBinder and get OpenVPNService instance
            OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
            vpnService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            vpnService = null;
        }
    };

    /**
     * Ordered connection phases matched against the last log message; the matched index becomes
     * the progress value, so order matters. Entry 0 is a placeholder that keeps the real phases at
     * indices 1 through 8.
     */
    private final String[] statusMessages = {
            "dummy",
            "building configuration",
            "waiting for usable network",
            "resolving host names",
            "connecting",
            "waiting for server reply",
            "authenticating",
            "getting client configuration",
            "assigning ip addresses"
    };

    /**
     * Lower-cases the message and returns the index of the first phrase it contains, or -1 if none
     * matches. For example, "Connecting to server" becomes "connecting to server", and the first
     * entry it contains is "connecting", at index 4.
     */
    private int indexOfStatus(String str) {
        for (int i = 0; i < statusMessages.length; i++) {
            if (str.toLowerCase().contains(statusMessages[i]))
                return i;
        }
        return -1;
    }

    /**
     * Connection status line, set from handleStatusIntent, initViews, onResume and
     * resetConnectionUi.
     */
    TextView statusText;

    /**
     * Returns false whenever connectedServer is null, whatever VpnStatus says; otherwise it
     * reports VpnStatus.isVPNActive.
     */
    private boolean isVpnConnected() {
        if (connectedServer != null)
            return VpnStatus.isVPNActive();
        else
            return false;
    }

    /**
     * Inflates the large native ad layout, fills it from nativeAd and places it in the view's
     * fl_adplaceholder frame, replacing any previous child. It is skipped while ads are off;
     * callers check nativeAd for null first.
     */
    private void loadNativeAdInto(View v) {
        if(prefs.getBoolean("SeeAdmobs", true)) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_large, null);
            populateNativeAd(nativeAd, adView);
            FrameLayout frameLayout = v.findViewById(R.id.fl_adplaceholder);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        }
    }

    /**
     * Binds the layout's asset views to the ad, copies the headline and the optional assets into
     * them, and registers the ad with the view.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        if(prefs.getBoolean("SeeAdmobs", true)){
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The remaining assets may be missing, so check before displaying them.

        if (nativeAd.getBody() == null) {
            // A missing body or call-to-action is made INVISIBLE, so the layout keeps its space. A
            // missing icon below is made GONE and collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }}


    /**
     * Receive broadcast message
     */
    private BroadcastReceiver statusReceiver;

    /**
     * Sets the connect button's look from the connection level. Only LEVEL_CONNECTED sets
     * connected to true; every other level sets it to false. The default branch, which covers the
     * in-between levels, also shows the spinner.
     */
    private void updateConnectionState(VpnStatus.ConnectionStatus status) {
        switch (status) {
            case LEVEL_CONNECTED:
                // The connected look and flag are applied after a 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connected = true;
                        connectingProgress.setVisibility(View.GONE);
                        connectButton.setImageResource(R.drawable.ic_btn_disconnect);
                    }
                }, 500);
                break;

            // Not connected resets the button and flag but leaves the spinner as it is.
            case LEVEL_NOTCONNECTED:
                connectButton.setImageResource(R.drawable.ic_btn_connect);
                connected = false;
                break;

            default:
                connectButton.setImageResource(R.drawable.ic_btn_connect);
                connected = false;
                connectingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when a loaded interstitial was shown, so callers know whether their
     * listener will fire. It returns false when ads are off, or when no ad is ready; in the second
     * case it also starts loading one for next time.
     */
    private boolean showInterstitial(com.google.android.gms.ads.AdListener adListener) {

        if(prefs.getBoolean("SeeAdmobs", true)){
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // The caller's listener replaces the reload-on-close listener set in
            // loadInterstitialAd. Callers that want a next ad therefore call loadInterstitialAd in
            // their own onAdClosed.
            interstitialAd.setAdListener(adListener);
            interstitialAd.show();
            return true;
        } else {
            // interstitial is not loaded
            // loading it for next time use
            loadInterstitialAd();
        }
        return false;}else {
            return false;
        }

    }

    /**
     * Hashes the string's default-charset bytes with MD5 and returns lower-case hex.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255. Byte -1 gives "ff"; byte 5
                // gives "5", which is padded to "05". Every byte yields two digits, so the result
                // is 32 characters long.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.i("TAG", "md5: error" + e.getMessage());
        }
        // Reached only when MD5 is unavailable; the result is then the empty string.
        return "";
    }

    /**
     * Links the drawer to the toolbar through an ActionBarDrawerToggle, so the toolbar button
     * opens and closes it. syncState makes the icon match the drawer's current state.
     */
    private void setupDrawer(Toolbar toolbar) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle;
        mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(mDrawerToggle);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        mDrawerToggle.syncState();
    }
    /**
     * Handles each status broadcast. While an attempt or connection is tracked, it updates the
     * button from the "status" extra and reacts to the last clean log message. Separately, a
     * "NOPROCESS" detail status can reset the UI.
     */
    private void handleStatusIntent(Intent intent) {
        if (isVpnConnected()) {
            // The "status" extra must be the name of a ConnectionStatus constant; valueOf throws
            // IllegalArgumentException for any other text.
            updateConnectionState(VpnStatus.ConnectionStatus.valueOf(intent.getStringExtra("status")));
            String str = VpnStatus.getLastCleanLogMessage(getApplicationContext());

            Log.i("mytag","fuckx "+str);

            // A log starting with "Connected" shows the server's country and tries an
            // interstitial, whose close handler loads the next one.
            if (str.startsWith("Connected")) {
                statusText.setText("Connected to " + connectedServer.getCountryLong());
                showInterstitial(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        loadInterstitialAd();
                    }
                });

            } else if (str.startsWith("Waiting 2 ")) {
                // A log starting with "Waiting 2 " stops the VPN and downloads the server list
                // again after 1000 ms.
                stopVpn();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchServerList();
                    }
                }, 1000);

            } else {
                statusText.setText("Connecting");
                // Maps the log message to a phase index; an unknown message (-1) leaves the
                // progress unchanged.
                int index = indexOfStatus(VpnStatus.getLastCleanLogMessage(getApplicationContext()));
                if (index != -1)
                    connectingProgress.setProgress(index);
            }
        }

        // If the VPN process is gone, reset the UI
        if (intent.getStringExtra("detailstatus").equals("NOPROCESS")) {

            // Waits one second on the calling thread, then resets the UI only if VpnStatus still
            // reports no active VPN.
            try {
                TimeUnit.SECONDS.sleep(1);
               if(!VpnStatus.isVPNActive()){
               resetConnectionUi();
               }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports event 2, empties the server table, inserts each entry of the response's "servers"
     * array, then reports event 3, which leads to the UI setup.
     */
    private void parseServers(String response) {
        try {
            Message msg = new Message();
            msg.arg1 = 2; // setup data
            messageHandler.sendMessage(msg);

            // The table is emptied before parsing, so a response that fails to parse leaves no
            // stored servers; event 4 is then never sent.
            dbHelper.clearTable();

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonServers = jsonObject.getJSONArray("servers");

            Log.i("mytag","server array length: "+jsonServers.length());

            for (int index = 0; index < jsonServers.length(); index++) {
                JSONObject serverObject = jsonServers.getJSONObject(index);
                // Entries are inserted one by one in array order; a failing entry aborts the rest
                // through the catch below.
                dbHelper.insertServer(serverObject, 0);
            }

            Message msgx = new Message();
            msgx.arg1 = 3; // setup completed event
            messageHandler.sendMessage(msgx);
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception, whether from JSON or the database, becomes event 0 with
            // csv_file_error as the message resource.
            Message msg = new Message();
            msg.arg1 = 0;
            msg.arg2 = R.string.csv_file_error;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Downloads the server list and stores it in the server database.
     */
    private void fetchServerList() {
        // loading initial data

        progressBar.setIndeterminate(true);
        // Hides the server card and connect button and shows the loading card; event 4 reverses
        // this.
        serverCard.setVisibility(View.GONE);
        connectButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        loadingCard.setVisibility(View.VISIBLE);

        // Event codes: 0 shows the string resource in arg2 and hides the spinner; 1 shows the
        // download text; 2, sent by parseServers, has no case and changes nothing. Event 3
        // schedules event 4 after 500 ms, and event 4 reads the servers back from dbHelper and
        // swaps the loading UI for the server UI.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.arg1) {

                    case 0: // any kind of general error
                        messageText.setText(msg.arg2);
                        progressBar.setVisibility(View.GONE);
                        break;

                    case 1: // downloading
                        messageText.setText(R.string.downloading_csv_text);
                        break;

                    case 3: // setup completed

                        Message msgDelay = new Message();
                        msgDelay.arg1 = 4; // setup ui
                        messageHandler.sendMessageDelayed(msgDelay, 500);
                        break;

                    case 4: // setup ui

                        servers = dbHelper.getServers();

                        messageText.setVisibility(View.GONE);
                        loadingCard.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        connectButton.setVisibility(View.VISIBLE);
                        serverCard.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                        loadBannerAd();

                        // With an empty list no server is picked, so selectedServer keeps its
                        // earlier value, which is null on the first load.
                        if (servers.size() > 0) {
                            // Picked Random server on start
                            int position = new Random().nextInt(servers.size());
                            // nextInt(size) returns 0..size-1; with 5 servers, any position from 0
                            // to 4 can be picked.
                            selectedServer = servers.get(position);
                            // The flag drawable is found by the lower-cased short country code, so
                            // "US" looks up a drawable named "us". getIdentifier returns 0 when no
                            // such drawable exists.
                            flagImage.setImageResource(
                                    getResources().getIdentifier(
                                            selectedServer.getCountryShort().toLowerCase(),
                                            "drawable",
                                            getPackageName()
                                    )
                            );
                            countryText.setText(
                                    selectedServer.getCountryLong()
                            );
                        }

                }
                return true;
            }
        });

        // http request with 60 second timeouts
        OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
        okBuilder.connectTimeout(60, TimeUnit.SECONDS);
        okBuilder.readTimeout(60, TimeUnit.SECONDS);
        okBuilder.writeTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okClient = okBuilder.build();

        // The URL comes from the "server_url" preference, falling back to the string resource,
        // with "/list/list.php" appended.
        ANRequest.GetRequestBuilder anReq = AndroidNetworking.get(prefs.getString("server_url", getString(R.string.server_url)) + "/list/list.php");
        anReq.setTag("downloadCSV");
        anReq.setPriority(Priority.MEDIUM);
        anReq.setOkHttpClient(okClient);
        anReq.build().getAsString(new StringRequestListener() {
            @Override
            public void onError(ANError anError) {
                // A failed download becomes event 0 with network_error as the message.
                Message msg = new Message();
                msg.arg1 = 0;
                msg.arg2 = R.string.network_error;
                messageHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {

                Log.i("mytag","response: "+response);
                // The raw body goes to parseServers, which reports back through messageHandler.
                parseServers(response);
            }
        });
    }

    /**
     * Routes drawer item clicks to onNavigationItemSelected.
     */
    private void setupNavigation(){
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Makes the layout's toolbar the action bar and returns it so setupDrawer can attach the
     * toggle.
     */
    private Toolbar setupToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbarr);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    /**
     * Must run after setContentView and before fetchServerList, which uses these views. It also
     * restores the connection UI from VpnStatus when the activity is created while a tracked VPN
     * is active.
     */
    private void initViews() {

        progressBar = findViewById(R.id.number_progress_bar);
        messageText =findViewById(R.id.commentsText);

        loadingCard=findViewById(R.id.CardViewShare2);
        serverCard =  findViewById(R.id.CardViewShare);
        connectButton =  findViewById(R.id.btnConnect);
        flagImage =  findViewById(R.id.imageFlag);
        countryText =  findViewById(R.id.textCountry);
        connectingProgress =  findViewById(R.id.serverConnectingProgress);
        statusText =  findViewById(R.id.tv_connection_status);

        Toolbar toolbar = setupToolbar();
        setTitle(getString(R.string.app_name));
        setupDrawer(toolbar);
        setupNavigation();


        loadInterstitialAd();

        if (isVpnConnected()) {

            String str = VpnStatus.getLastCleanLogMessage(getApplicationContext());

            // The null checks cover the case where no log message exists yet. The "Waiting 2 "
            // case stops the VPN, as handleStatusIntent does.
            if ( str!=null && str.startsWith("Connected")) {
                statusText.setText(String.format("Connected to %s", connectedServer.getCountryLong()));
                connectButton.setImageResource(R.drawable.ic_btn_disconnect);
                connectButton.setVisibility(View.VISIBLE);

            } else if ( str!=null && str.startsWith("Waiting 2 ")) {

                 stopVpn();
            }else{
                statusText.setText(str );
            }

        } else
            connectButton.setImageResource(R.drawable.ic_btn_connect);
    }


    /**
     * Shows and loads the layout's banner only while ads are on. It is called from event 4, after
     * the server list is ready.
     */
    private void loadBannerAd() {
        if(prefs.getBoolean("SeeAdmobs", true)){
        AdView mAdView = findViewById(R.id.admob_adview);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        mAdView.loadAd(adRequest);}
    }

    /**
     * Creates a new InterstitialAd on each call and starts loading it. Its listener reloads after
     * each close, so an ad is usually ready for showInterstitial. While ads are off,
     * interstitialAd is left as it was.
     */
    private void loadInterstitialAd() {
        if(prefs.getBoolean("SeeAdmobs", true)){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });}
    }

    /**
     * Requests one native ad while ads are on. When it arrives, it replaces nativeAd after
     * destroying the previous one; a failed load leaves nativeAd unchanged.
     */
    private void loadNativeAd() {
        if(prefs.getBoolean("SeeAdmobs", true)) {
            Log.i("mytag", "inside load native ad");
            AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, getString(R.string.native_ad_unit));

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.i("mytag", "on native ad loaded");
                    // Destroy the previous ad before replacing it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                }
            });


            // Video native ads start muted.
            VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
            videoBuilder.setStartMuted(true);
            VideoOptions videoOptions =  videoBuilder.build();

            NativeAdOptions.Builder nativeAdBuilder = new NativeAdOptions.Builder();
            nativeAdBuilder.setVideoOptions(videoOptions);

            NativeAdOptions adOptions = nativeAdBuilder.build();

            builder.withNativeAdOptions(adOptions);

            com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            };

            builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Rate opens the store page, share sends a text intent through a chooser, and settings and FAQ
     * open their activities.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_rate) {
            openMarketPage();
        } else if (id == R.id.nav_share) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "share app");
                share.putExtra(Intent.EXTRA_TEXT, "Super VPN is world best vpn app its Super Faster Free VPN Unlimited Proxy Server lifetime free access https://play.google.com/store/apps/details?id=com.ralvalin.supervpn");
                startActivity(Intent.createChooser(share, "choose one"));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_setting) {
            Intent in = new Intent(this, SettingsActivity.class);
            startActivity(in);
        } else if (id == R.id.nav_faq) {
            Intent obj = new Intent(MainActivity.this, Faq.class);
            startActivity(obj);
        }
        // Every item, including unmatched ones, closes the drawer and is reported as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Sets up ads and the reward card, loads the views and server list, wires the server picker
     * and connect button, and registers the status receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);

        // All preferences used here (SeeAdmobs, EndReward and server_url) come from the private
        // "TOPVPN" file.
        prefs = getSharedPreferences("TOPVPN", MODE_PRIVATE);
        String androidID = md5(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        androidID = androidID.toUpperCase();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, getString(R.string.admob_app_id));


        // rewardCard is looked up before endReward, which changes its visibility.
        rewardCard=findViewById(R.id.cardViewReward);

        // Check if END
        boolean isEndReward = prefs.getBoolean("EndReward", false);
        // A stored EndReward flag is handled once here: endReward turns ads back on and clears the
        // flag.
        if (isEndReward) {
            endReward();

        }


        rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(this, "ca-app-pub-0000000000000000/0000000000");


        // The card stays disabled until onRewardedAdLoaded enables it, and is hidden while ads are
        // off.
        rewardCard.setEnabled(false);
        if (!prefs.getBoolean("SeeAdmobs", true)) {
            rewardCard.setVisibility(View.GONE);
        }

        com.google.android.gms.ads.rewarded.RewardedAdLoadCallback adLoadCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {

            @Override
            public void onRewardedAdLoaded() {
                Toast.makeText(MainActivity.this, "Now You can Click to Reward Button", Toast.LENGTH_LONG).show();
                rewardCard.setEnabled(true);

                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {
                Toast.makeText(MainActivity.this, "Reward AD failed to load" + i, Toast.LENGTH_LONG).show();
                // Ad failed to load.
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);


        rewardCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardAd();


            }
        });


        // initViews must precede fetchServerList and the listeners below, since they use the views
        // it looks up.
        initViews();
        fetchServerList();
        new UpdateChecker(this).checkForUpdate();


        // Opens a dialog listing the servers. Picking one sets selectedServer, updates the flag
        // and name, and closes the dialog; it does not connect.
        serverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final androidx.appcompat.app.AlertDialog dialog;
                RecyclerView listView;
                View convertView = View.inflate(MainActivity.this, R.layout.dialog_serverlist_layout, null);

                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
                alert.setTitle("Choose Server to Connect");
                alert.setView(convertView);
                dialog = alert.create();

                listView = convertView.findViewById(R.id.homeCountryList);
                listView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
                // The adapter receives the same servers list, so its click position indexes
                // servers directly.
                listView.setAdapter(new ServerListAdapter(MainActivity.this, servers, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectedServer = servers.get(position);
                        flagImage.setImageResource(
                                getResources().getIdentifier(
                                        selectedServer.getCountryShort().toLowerCase(),
                                        "drawable",
                                        getPackageName()
                                )
                        );
                        countryText.setText(
                                selectedServer.getCountryLong()
                        );
                        dialog.dismiss();
                    }
                }));
                dialog.show();

            }
        });



        // One button toggles the connection: while the VPN is tracked it stops or asks to
        // disconnect, otherwise it starts a connection with a time limit.
        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.i("mytag", "checkstatus true");
                if (isVpnConnected()) {

                    // Active but not yet connected means an attempt is in progress, so it is
                    // cancelled without asking.
                    if (!connected) {
                        stopVpn();
                        Log.i("mytag","timer cancel");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    } else {

                        // With ads off, confirmation is a plain dialog with no ads.
                        if(!prefs.getBoolean("SeeAdmobs", true)){
                            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
                            alertDialogBuilder.setCancelable(false);
                            alertDialogBuilder.setMessage("Do you want to disconnect?");
                            alertDialogBuilder.setPositiveButton("Disconnect", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    stopVpn();
                                }
                            });

                            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                            alertDialogBuilder.show();
                        }else { if (!showInterstitial(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();

                                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
                                alertDialogBuilder.setCancelable(false);
                                if (nativeAd != null) {
                                    View messageView = View.inflate(MainActivity.this, R.layout.dialog_medium_banner_layout, null);
                                    loadNativeAdInto(messageView);
                                    alertDialogBuilder.setTitle("Do you want to disconnect?");
                                    alertDialogBuilder.setView(messageView);
                                } else {
                                    alertDialogBuilder.setMessage("Do you want to disconnect?");

                                }

                                alertDialogBuilder.setPositiveButton("Disconnect", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        stopVpn();
                                        // Both buttons request a new native ad for the next
                                        // dialog.
                                        loadNativeAd();
                                    }
                                });

                                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loadNativeAd();
                                    }
                                });

                                alertDialogBuilder.show();
                                loadInterstitialAd();
                            }
                        })) {

                            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
                            alertDialogBuilder.setCancelable(false);


                            if (nativeAd != null) {
                                View messageView = View.inflate(MainActivity.this, R.layout.dialog_medium_banner_layout, null);

                                loadNativeAdInto(messageView);
                                alertDialogBuilder.setTitle("Do you want to disconnect?");
                                alertDialogBuilder.setView(messageView);
                            } else {
                                alertDialogBuilder.setMessage("Do you want to disconnect?");
                            }

                            alertDialogBuilder.setPositiveButton("Disconnect", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    stopVpn();
                                    loadNativeAd();
                                }
                            });

                            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadNativeAd();
                                }
                            });

                            alertDialogBuilder.show();
                            loadInterstitialAd();
                        }}

                    }
                } else {
                    Log.i("mytag", "checkstatus false");
                    // Idle: starts the connection and a timer that calls stopVpn after
                    // timeLimitMinutes.
                    prepareVpn();
                    // Show a Toast to indicate when the VIP will be disconnected
                    Toast.makeText(MainActivity.this, "VIP will be disconnected in " + timeLimitMinutes + " minutes", Toast.LENGTH_SHORT).show();
                   // 60 minutes gives 3,600,000 ms with 1000 ms ticks; onTick does nothing, and
                   // only onFinish has an effect.
                   countDownTimer = new CountDownTimer(timeLimitMinutes * 60 * 1000, 1000) {


                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Disconnect VIP after the specified time limit
                            Log.i("mytag","timer disconnect vpn after 60 min");
                            stopVpn();
                        }
                    };

                    Log.i("mytag","timer start");
                    countDownTimer.start();
                }
            }
        });
        // Forwards every OpenVPN status broadcast to handleStatusIntent.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleStatusIntent(intent);
            }
        };

        // Registered here and unregistered in onDestroy, so status updates arrive for the whole
        // life of the activity.
        registerReceiver(statusReceiver, new IntentFilter("de.blinkt.openvpn.VPN_STATUS"));

        // Preloads a native ad so the disconnect dialog can show one.
        loadNativeAd();
    }

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(statusReceiver);
    }

    /**
     * Unbinds OpenVPNService only if the bind in onResume succeeded.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (serviceBound) {
            serviceBound = false;
            unbindService(vpnConnection);
        }
    }

    /**
     * Binds OpenVPNService, which creates it if needed, then brings the button and status text
     * into line with VpnStatus.
     */
    @Override
    protected void onResume() {
        super.onResume();


        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        serviceBound = bindService(intent, vpnConnection, Context.BIND_AUTO_CREATE);


        if(isVpnConnected()) {
            Log.i("mytag","check status true");
            statusText.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.VISIBLE);
            connected=true;
            // Waits one second and checks again; a VPN that is no longer active by then resets
            // connectedServer and the idle UI.
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(!isVpnConnected()){
                connectedServer=null;
                connected =false;
                connectButton.setImageResource(R.drawable.ic_btn_connect);
                statusText.setText(R.string.server_not_connected);
            }
        }else {
            connected =false;
            connectButton.setImageResource(R.drawable.ic_btn_connect);
            statusText.setText(R.string.server_not_connected);
        }


    }

    /**
     * Binds TimerRewardService on every start, creating it if needed, so the reward timer can
     * report back.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Bind to the service
        Intent intent = new Intent(this, TimerRewardService.class);
        bindService(intent, rewardConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Clears the listener before unbinding, so the service no longer calls this stopped activity.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Unbind from the service
        if (rewardServiceBound) {
            rewardService.setListener(null);
            unbindService(rewardConnection);
            rewardServiceBound = false;
        }
    }


    /**
     * Shows the reward card and stores SeeAdmobs=true, so ads load and show again. Then it clears
     * EndReward, so onCreate does not repeat this.
     */
    public void endReward() {
        rewardCard.setVisibility(View.VISIBLE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SeeAdmobs", true);
        editor.commit();
        Log.i("AlexDev", "CTimerReward_End: ");
        // Reset the flag to avoid repeated endReward() calls
        SharedPreferences.Editor editorMainEnd = prefs.edit();
        editorMainEnd.putBoolean("EndReward", false);
        editorMainEnd.commit();
    }

}

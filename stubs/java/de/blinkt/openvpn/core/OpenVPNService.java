/*
 * Replacement of the OpenVPN library's service (see VpnProfile). No VPN device or OpenVPN process
 * runs here: in place of the tunnel it opens a TCP connection to the profile's server.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;

import de.blinkt.openvpn.VpnProfile;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class OpenVPNService extends VpnService implements OpenVPNManagement {

    static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    private final IBinder binder = new LocalBinder();
    private volatile Socket tunnel;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if ("de.blinkt.openvpn.START_SERVICE".equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.service = this;
    }

    @Override
    public void onDestroy() {
        if (VpnStatus.service == this) {
            VpnStatus.service = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final VpnProfile profile = ProfileManager.getInstance(this).get(intent.getStringExtra(EXTRA_PROFILE_UUID));
        if (profile == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // One connection attempt is made; after a failure the status says RECONNECTING, yet
        // nothing retries, whereas the library keeps trying.
        new Thread(() -> connect(profile), "tunnel").start();
        return START_NOT_STICKY;
    }

    private void connect(VpnProfile profile) {
        VpnStatus.ConnectionStatus connecting = VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET;
        VpnStatus.updateStateString("VPN_GENERATE_CONFIG", "Building configuration", 0, connecting);
        VpnStatus.updateStateString("RESOLVE", "Resolving host names", 0, connecting);
        VpnStatus.updateStateString("TCP_CONNECT", "Connecting", 0, connecting);
        Socket socket = new Socket();
        tunnel = socket;
        try {
            socket.connect(new InetSocketAddress(profile.mServerName, profile.mServerPort), CONNECT_TIMEOUT_MILLIS);
            VpnStatus.updateStateString("CONNECTED", "Connected: SUCCESS", 0, VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
        } catch (IOException e) {
            if (tunnel == socket) {
                VpnStatus.updateStateString("RECONNECTING", "Waiting 2 seconds between connection attempts", 0, connecting);
            }
        }
    }

    public OpenVPNManagement getManagement() {
        return this;
    }

    @Override
    public boolean stopVPN(boolean replaceConnection) {
        Socket socket = tunnel;
        tunnel = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        VpnStatus.updateStateString("NOPROCESS", "No process running", 0, VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
        stopSelf();
        return true;
    }
}

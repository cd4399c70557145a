/*
 * Replacement of the OpenVPN library's status (see VpnProfile): records the last state and
 * broadcasts it through the running service.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VpnStatus {

    public enum ConnectionStatus {
        LEVEL_CONNECTED, LEVEL_CONNECTING_NO_SERVER_REPLY_YET, LEVEL_NOTCONNECTED, LEVEL_WAITING_FOR_USER_INPUT
    }

    static OpenVPNService service;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String lastMessage = "";
    private static int lastResId;

    public static synchronized void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastLevel = level;
        lastMessage = message;
        lastResId = resId;
        // A state set while no service runs is only recorded; the library also tells its
        // registered state listeners, which this stub has none of.
        if (service != null) {
            Intent intent = new Intent("de.blinkt.openvpn.VPN_STATUS");
            intent.putExtra("status", level.name());
            intent.putExtra("detailstatus", state);
            service.sendBroadcast(intent);
        }
    }

    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static synchronized String getLastCleanLogMessage(Context context) {
        return lastResId != 0 ? context.getString(lastResId) : lastMessage;
    }

    public static void logError(int resId) {
        Log.e("OpenVPN", "error, resource " + resId);
    }
}

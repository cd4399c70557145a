/* Replacement of the OpenVPN library's profile store (see VpnProfile): kept in memory. */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {

    private static ProfileManager instance;
    private final Map<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.mUuid, profile);
    }

    VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }

    /** The library remembers the connected profile to start it again at boot; the stand-in does not. */
    public static void setConntectedVpnProfileDisconnected(Context context) {
    }
}

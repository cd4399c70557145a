/*
 * Replacement of the OpenVPN client library (served by no registry here), whose tunnel is a
 * stand-in: a profile is the server a parsed config names.
 */
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {

    public String mName;
    public String mServerName;
    public int mServerPort;
    public final String mUuid = UUID.randomUUID().toString();
}

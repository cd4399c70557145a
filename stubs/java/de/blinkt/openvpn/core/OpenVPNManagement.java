/* Replacement of the OpenVPN library's management interface (see VpnProfile). */
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {

    boolean stopVPN(boolean replaceConnection);
}

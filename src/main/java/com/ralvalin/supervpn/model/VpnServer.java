package com.ralvalin.supervpn.model;

public class VpnServer {

    private final String countryShort;
    private final String countryLong;
    private final String ovpnConfigData;

    public VpnServer(String countryShort, String countryLong, String ovpnConfigData) {
        this.countryShort = countryShort;
        this.countryLong = countryLong;
        this.ovpnConfigData = ovpnConfigData;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public String getOvpnConfigData() {
        return ovpnConfigData;
    }
}

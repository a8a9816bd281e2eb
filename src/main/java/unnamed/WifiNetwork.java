/*
 * Immutable record of one scanned network's SSID, signal level, BSSID and security, all kept as
 * strings.
 */
package unnamed;

/**
 * One network of a Wi-Fi scan.
 */
public class WifiNetwork {

    private final String ssid;
    /**
     * Stored as text; WifiAdapter appends it unchanged before "dBm".
     */
    private final String level;
    private final String bssid;
    private final String security;

    public WifiNetwork(String ssid, String level, String bssid, String security) {
        this.ssid = ssid;
        this.level = level;
        this.bssid = bssid;
        this.security = security;
    }

    public String getSsid() {
        return ssid;
    }

    public String getLevel() {
        return level;
    }

    public String getSecurity() {
        return security;
    }
}

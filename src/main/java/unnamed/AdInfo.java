/*
 * Holds one ad's seven strings, fixed at construction, plus an enabled flag that starts true and
 * can be changed later.
 */
package unnamed;

/**
 * One interstitial ad.
 */
public class AdInfo {

    private final String title;
    private final String developerId;
    private final String packageName;
    private final String imageName;
    private final String description;
    private final String advertisingId;
    private final String countryCode;
    /**
     * This is the only mutable field; it stays true unless setEnabled turns it off.
     */
    private boolean enabled = true;

    /**
     * All seven parameters are Strings, so swapping two still compiles. AdListParser passes empty
     * strings for the advertising id and the country code.
     */
    public AdInfo(String title, String developerId, String packageName, String imageName,
                  String description, String advertisingId, String countryCode) {
        this.title = title;
        this.developerId = developerId;
        this.packageName = packageName;
        this.imageName = imageName;
        this.description = description;
        this.advertisingId = advertisingId;
        this.countryCode = countryCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

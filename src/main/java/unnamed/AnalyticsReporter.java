/*
 * Turns impression, click and install events into form POSTs to AdSession.URL_SERVICE. Each public
 * method names its event with a tag and hands the same four ad fields to report. report builds the
 * form map and constructs an AdSession.FormRequest from it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports impressions, clicks and installs of interstitial ads to the ad server.
 */
public class AnalyticsReporter {

    private final Context context;

    public AnalyticsReporter(Context context) {
        this.context = context;
    }

    public void reportImpression(String developerId, String packageName, String advertisingId, String countryCode) {
        report("report_impression", developerId, packageName, advertisingId, countryCode);
    }

    public void reportClick(String developerId, String packageName, String advertisingId, String countryCode) {
        report("report_click", developerId, packageName, advertisingId, countryCode);
    }

    public void reportInstall(String developerId, String packageName, String advertisingId, String countryCode) {
        report("report_install", developerId, packageName, advertisingId, countryCode);
    }

    /**
     * The map keys are the form field names sent to the server; tag selects the event, for example
     * report_click.
     */
    private void report(String tag, String developerId, String packageName, String advertisingId, String countryCode) {
        Map<String, String> data = new HashMap<>();
        data.put("tag", tag);
        data.put("id_developer", developerId);
        data.put("package_name", packageName);
        data.put("advertising_id", advertisingId);
        data.put("country_code", countryCode);

        // Both listener arguments are null, so nothing here handles the reply or an error, and the
        // request object is not kept.
        new AdSession.FormRequest(context, Request.Method.POST, AdSession.URL_SERVICE, data, null, null);
    }
}

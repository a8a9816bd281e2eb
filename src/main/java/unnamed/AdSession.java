/*
 * Fetches one interstitial ad from a remote service and prepares it for display. start() clears
 * ScanState's items, stores the activity in the static currentActivity and, when a connection
 * exists, runs AdFetchTask on the thread pool. The task reads the advertising ID in the
 * background, then POSTs the developer id and a request tag through FormRequest, which adds itself
 * to one shared Volley queue. The response listener parses the ad list and appends the first
 * acceptable ad to ScanState's items, then starts ImageDownloader for its image. It may also retry
 * once with the developer id. showInterstitial() later either opens InterstitialActivity or calls
 * the stored callback at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quavirex.Interstitials.InterstitialActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdSession {

    /**
     * Endpoint that every fetch POSTs its form fields to, the retry included.
     */
    static final String URL_SERVICE = "http://ads-server.example/app-control/advertising";

    /**
     * Shared by every task, listener and downloader in this class. Each start() call overwrites
     * it, so a response that arrives late from an earlier fetch works with the most recently
     * started activity.
     */
    private static Activity currentActivity = null;

    /**
     * Supplied to showInterstitial() and kept in ScanState. Here onClose() runs only when
     * showInterstitial() gets no activity.
     */
    public interface Callback {
        void onClose();
    }

    /**
     * Starts fetching an interstitial for the given activity.
     *
     * @param activity Current activity
     */
    public static void start(Activity activity, String developerId, boolean ignoreDeveloperId) {
        // Drops items from any earlier session first, because the response listener only appends
        // and the retry check tests whether the list is still empty.
        ScanState.clearItems();

        // remember current activity
        currentActivity = activity;

        // check connectivity
        if (currentActivity != null && ConnectivityChecker.isConnected(currentActivity)) {

            // fetch the advertising ID, then request an interstitial from the server
            AdFetchTask af = new AdFetchTask(currentActivity, developerId, ignoreDeveloperId);
            // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel. Plain
            // execute() would queue it behind other AsyncTasks on the serial executor.
            af.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Country for the chosen ad: the SIM's ISO country, or the default locale's country when that
     * is empty, upper-cased, so "fr" becomes "FR".
     */
    private static String countryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm.getSimCountryIso();

        if (code.isEmpty())
            code = Locale.getDefault().getCountry();

        return code.toUpperCase();
    }

    /**
     * Pops up the interstitial activity, or calls the stored callback right away when there is no activity.
     *
     * @param activity Current activity
     * @param callback Callback to store for later use
     */
    public static void showInterstitial(Activity activity, AdSession.Callback callback) {
        // store callback in session for later use
        if (callback != null)
            ScanState.setCallback(callback);

        // The Intent is built from the stored currentActivity but started from the activity passed
        // in, so start() must have stored an activity first.
        if (activity != null) {
            // start interstitial activity
            Intent i = new Intent(currentActivity, InterstitialActivity.class);
            activity.startActivity(i);
        } else {
            // With no activity to show on, the callback fires at once, so the caller goes on as if
            // the interstitial had closed. A null callback argument leaves the earlier stored one
            // in place.
            if (ScanState.getCallback() != null)
                ScanState.getCallback().onClose();
        }

    }

    /**
     * Runs in two phases. doInBackground yields the advertising ID off the main thread.
     * onPostExecute, on the main thread, sends the request and handles the reply.
     */
    static class AdFetchTask extends AsyncTask<Void, Void, String> {

        private Context context = null;
        private boolean ignoreDeveloperId = false;
        private String developerId = "";

        /**
         * developerId can be replaced later by onPostExecute, so it is not final. The retry task
         * is built from this possibly updated value.
         */
        private AdFetchTask(Context context, String appsDeveloperId, boolean ignoreDeveloperId) {
            this.context = context;
            this.ignoreDeveloperId = ignoreDeveloperId;
            this.developerId = appsDeveloperId;
        }

        /**
         * Any exception from the ID lookup is swallowed and leaves the ID as "". The request is
         * still sent, and the chosen AdInfo then carries an empty ad ID.
         */
        @Override
        protected String doInBackground(Void... params) {
            // get the advertising ID
            String adId = "";

            try {
                adId = AdvertisingIdProvider.get(context).getId();
            } catch (Exception e) {
            }

            return adId;
        }

        /**
         * adId is the value doInBackground returned. It is copied into the AdInfo that is chosen.
         */
        @Override
        protected void onPostExecute(final String adId) {
            Map<String, String> data = new HashMap<>();
            // When ignoreDeveloperId is true the field is sent empty rather than left out. That
            // first request therefore asks without naming a developer.
            if (ignoreDeveloperId) {
                data.put("id_developer", "");
            } else {
                data.put("id_developer", developerId);
            }
            data.put("tag", "get_interstitial");

            // post developer id and request tag to server
            new FormRequest(currentActivity, Request.Method.POST, URL_SERVICE, data,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // Empty or null replies, or a session with no activity, add nothing
                            // and trigger no retry.
                            if (currentActivity != null && response != null && !response.isEmpty()) {
                                ArrayList<AdInfo> items = AdListParser.parse(response);

                                // pick the first suitable interstitial ad
                                boolean stopSelecting = false;
                                // stopSelecting is set once an item is taken, so at most one ad is
                                // added per response.
                                for (int i = 0; i < items.size() && !stopSelecting; i++) {
                                    // Items whose package is this app or is already installed are
                                    // skipped, as are items marked disabled. Only the first item
                                    // that passes all three checks is used.
                                    String adAppId = items.get(i).getPackageName();

                                    // ignore if current app or already installed
                                    if (currentActivity.getPackageName().equals(adAppId)
                                            || PackageChecker.isPackageInstalled(context, adAppId))
                                        continue;

                                    // skip if interstitial is marked as disabled
                                    if (!items.get(i).isEnabled())
                                        continue;

                                    String nextAdTitle = items.get(i).getTitle();
                                    String nextAdImageId = items.get(i).getImageName();
                                    String nextAdDesc = items.get(i).getDescription();
                                    // The country is read here from the current activity, not from
                                    // the server's item.
                                    String nextAdCountry = countryCode(currentActivity);

                                    // When no developer id was given, the chosen item's own
                                    // developer id is adopted. It is stored in the task field, not
                                    // just in this AdInfo.
                                    if (developerId.isEmpty()) {
                                        developerId = items.get(i).getDeveloperId();
                                    }

                                    AdInfo nextAdInfo = new AdInfo(nextAdTitle, developerId, adAppId,
                                            nextAdImageId, nextAdDesc, adId, nextAdCountry);

                                    // The session list is shared through ScanState.
                                    // showInterstitial() itself reads only the callback from it.
                                    ScanState.getItems().add(nextAdInfo);

                                    // load interstitial image from server
                                    loadInterstitialImage(items.get(i).getImageName());
                                    // Image loading starts as soon as the ad is picked. The
                                    // download runs in the background and its result goes into
                                    // BitmapStore, not into the AdInfo.
                                    stopSelecting = true;

                                }

                                // ask once more, for the developer's own ads, if no valid advertisement was chosen
                                if (ignoreDeveloperId && currentActivity != null && ConnectivityChecker.isConnected(currentActivity) && ScanState.getItems().size() <= 0) {
                                    // Retry runs only when the first pass ignored the developer
                                    // id, the activity still exists, the device is still connected
                                    // and nothing was chosen. It passes false, so it cannot chain
                                    // again. Example: start(a, "42", true) first sends
                                    // id_developer "", and if no item passes the checks it sends
                                    // "42".
                                    AdFetchTask af = new AdFetchTask(currentActivity, developerId, false);
                                    af.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }

                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Network and server errors are dropped: no item is added and no retry is
                        // made.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }
            );
        }
    }

    /**
     * Request that sends the given form parameters and queues itself on creation.
     */
    static class FormRequest extends StringRequest {

        /**
         * Form fields that Volley encodes into the POST body through getParams().
         */
        private Map<String, String> params = null;
        /**
         * One queue for every FormRequest, created lazily by the first request and never replaced.
         */
        private static RequestQueue queue = null;

        public FormRequest(Context context, int method, String url, Map<String, String> params,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {

            super(method, url, listener, errorListener);
            this.params = params;

            // The queue is built from the application context, not from the context passed in.
            if (queue == null)
                queue = RequestQueueFactory.newRequestQueue(context.getApplicationContext());
            // Building a FormRequest is enough to send it, because the constructor queues it.
            // Callers keep no reference.
            queue.add(this);
        }

        @Override
        protected Map<String, String> getParams() {
            // Returns the same map given to the constructor. The map is not copied.
            return params;
        }
    }

    /**
     * Background task that makes sure the image for one name is in BitmapStore.
     */
    static class ImageDownloader extends AsyncTask<String, Void, Void> {
        private ImageDownloader() {
        }

        /**
         * Only imageIds[0] is used. Picasso's blocking get() works only off the main thread, which
         * doInBackground provides.
         */
        protected Void doInBackground(String... imageIds) {
            try {
                // download the interstitial image from server
                BitmapStore bs = new BitmapStore(currentActivity);
                // A bitmap already stored under this name means no network request is made.
                Bitmap image = bs.loadBitmap(imageIds[0]);

                if (image == null) {
                    // The name is appended straight onto the media path. loadInterstitialImage
                    // admits only plain file names, so it cannot add path segments.
                    String sUrl = "http://ads-server.example/app-control/media/interstitial/" + imageIds[0];
                    image = Picasso.with(currentActivity).load(sUrl).get();

                    // save interstitial bitmap for re-display
                    bs.saveBitmap(imageIds[0], image);
                }
            } catch (IOException e1) {
                // Only IOException is caught and printed. On failure nothing is saved, and a later
                // call tries the download again.
                e1.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Loads interstitial image from server if it is not already stored
     *
     * @param imageId Id of the interstitial image
     */
    private static void loadInterstitialImage(String imageId) {
        // Skips the download when no activity is stored or the name fails the file-name check.
        if (currentActivity != null && isPlainFileName(imageId)) {
            new ImageDownloader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageId);
        }
    }

    /**
     * Accepts a single plain file name. It rejects null, "", "." and "..", and any name holding
     * '/', '\' or a NUL character. For example "banner.png" passes and "ads/banner.png" fails.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

}

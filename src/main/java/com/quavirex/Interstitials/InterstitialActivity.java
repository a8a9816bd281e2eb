/*
 * Shows one full-screen ad for the first AdInfo in ScanState.items and reports impressions and
 * clicks through AnalyticsReporter. onCreate sets the layout and tracker, then bindViews reads the
 * ad and fills its title, description and icon. The icon and install controls open the store page,
 * report a click and pass the install details to AdHelper. The icon comes from a static bitmap
 * map, then BitmapStore, then a background download that fills both. The close icon, the back
 * button and an empty queue all end in closeAd.
 */
package com.quavirex.Interstitials;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdHelper;
import unnamed.AdInfo;
import unnamed.AdSession;
import unnamed.AnalyticsReporter;
import unnamed.BitmapStore;
import unnamed.ResourceIds;
import unnamed.ScanState;

public class InterstitialActivity extends ActionBarActivity {

    private AdInfo ad;
    private AnalyticsReporter tracker;
    /**
     * Static, so bitmaps outlive a single activity instance. It is synchronized because the
     * download task writes it from a pool thread while the UI thread reads it.
     */
    private static final Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.interstitial_activity);
        // Must exist before bindViews, whose impression report and click handlers use it.
        tracker = new AnalyticsReporter(this);

        hideActionBars();
        bindViews();
    }

    private void hideActionBars() {
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { getWindow().setStatusBarColor(getResources().getColor(ResourceIds.ColorRes.black)); }
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        if (getActionBar() != null) getActionBar().hide();
    }

    private void bindViews() {
        // With no queued ad, the activity closes at once, before any view is bound or any
        // impression is reported.
        if (ScanState.getItems() == null || ScanState.items.size() <= 0) {
            closeAd();
            return;
        }

        // Only the first queued item is shown, and it is not removed from the list here.
        ad = ScanState.items.get(0);
        // A null first entry returns without closing, so the screen stays up with unbound views
        // and no impression.
        if (ad == null) return;

        ImageView ivClose = (ImageView) findViewById(ResourceIds.IdRes.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });

        LinearLayout llIcon = (LinearLayout) findViewById(ResourceIds.IdRes.llIcon);
        llIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarket(ad.getPackageName());
                tracker.reportClick(ad.getDeveloperId(), ad.getPackageName(), ad.getAdvertisingId(), ad.getCountryCode());
                AdHelper.handleInstall(getApplicationContext(), ad.getDeveloperId(), ad.getPackageName(), ad.getAdvertisingId(), ad.getCountryCode());
            }
        });

        ImageView ivIconHd = (ImageView) findViewById(ResourceIds.IdRes.ivIconHd);
        loadImage(this, ivIconHd, ad.getImageName());

        TextView tvAppTitle = (TextView) findViewById(ResourceIds.IdRes.tvAppTitle);
        tvAppTitle.setText(ad.getTitle());

        TextView tvDescription = (TextView) findViewById(ResourceIds.IdRes.tvDescription);
        tvDescription.setText(ad.getDescription());

        Button btnInstall = (Button) findViewById(ResourceIds.IdRes.btnInstall);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarket(ad.getPackageName());
                tracker.reportClick(ad.getDeveloperId(), ad.getPackageName(), ad.getAdvertisingId(), ad.getCountryCode());
                AdHelper.handleInstall(getApplicationContext(), ad.getDeveloperId(), ad.getPackageName(), ad.getAdvertisingId(), ad.getCountryCode());
            }
        });

        // One impression is reported per bind, and onRestart adds another each time the user comes
        // back to this activity.
        tracker.reportImpression(ad.getDeveloperId(), ad.getPackageName(), ad.getAdvertisingId(), ad.getCountryCode());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (tracker != null && ad != null) {
            tracker.reportImpression(ad.getDeveloperId(), ad.getPackageName(), ad.getAdvertisingId(), ad.getCountryCode());
        }
    }

    private void openMarket(String packageName) {
        try {
            // A failure to start the store, such as no activity handling market URIs, is
            // swallowed, and the caller still reports the click.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        } catch (Exception e) { }
    }

    // Looks in the memory cache first, then the local store, and downloads the image otherwise.
    private void loadImage(Context mContext, ImageView imageView, String imgFileName) {

        Bitmap bitmap = bitmapCache.get(imgFileName);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }

        // The same BitmapStore goes to the download task, so a fetched bitmap is saved for later
        // loads.
        BitmapStore imageLoader = new BitmapStore(mContext);
        bitmap = imageLoader.loadBitmap(imgFileName);
        if (bitmap != null) {
            bitmapCache.put(imgFileName, bitmap);
            imageView.setImageBitmap(bitmap);
            return;
        }

        ImageDownloadTask imageTask = new ImageDownloadTask(mContext, imageView, imageLoader);
        // Runs on the shared thread pool, so several downloads can proceed in parallel instead of
        // queuing on the serial default executor.
        imageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgFileName);
    }

    @Override
    public void onBackPressed() {
        closeAd();
    }

    private void closeAd() {
        // Clears the AdSession interstitial before finishing.
        AdSession.showInterstitial(null, null);
        finish();
    }

    class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

        private ImageView imageView;
        private BitmapStore imageLoader;
        private Context context;

        private ImageDownloadTask(Context context, ImageView imageView, BitmapStore imageLoader) {
            this.imageView = imageView;
            this.context = context;
            this.imageLoader = imageLoader;
        }

        protected Bitmap doInBackground(String... fileNames) {
            Bitmap bitmap = null;
            try {
                String fileName = fileNames[0];
                // The URL is the fixed base, then media/interstitial/, then the file name. For
                // example, icon.png becomes the base followed by /media/interstitial/icon.png.
                String mediaPath = "media/interstitial/" + fileName;
                String siteUrl = "http://media.example/app-control";
                String url = siteUrl + "/" + mediaPath;

                Picasso picasso = Picasso.with(context);
                // Picasso's get() blocks until the image arrives, which is why it runs in
                // doInBackground.
                bitmap = picasso.load(url).get();

                bitmapCache.put(fileName, bitmap);
                imageLoader.saveBitmap(fileName, bitmap);

            } catch (IOException e) {
                // A failed fetch caches and saves nothing, and onPostExecute leaves the view
                // unchanged.
                bitmap = null;
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) imageView.setImageBitmap(result);
        }
    }
}

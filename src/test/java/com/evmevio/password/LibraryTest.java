package com.evmevio.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.File;

import org.junit.Test;

import unnamed.AssetRequestHandler;
import unnamed.RequestQueueFactory;

public class LibraryTest extends AppTestBase {

    @Test
    public void requestQueueStartsWithItsCacheInTheVolleyFolder() throws Exception {
        // The queue is stopped at once; the test then waits for the directory, which may appear
        // only after the queue has started.
        RequestQueueFactory.newRequestQueue(app).stop();
        File cache = new File(app.getCacheDir(), "volley");
        idleUntil(cache::isDirectory);
    }

    @Test
    public void picassoLoadsAnAssetThroughAssetRequestHandler() throws Exception {
        AssetRequestHandler handler = new AssetRequestHandler(app);
        assertTrue(handler.canHandleRequest(new Request.Builder(Uri.parse("file:///android_asset/square.png")).build()));
        Picasso picasso = new Picasso.Builder(app).addRequestHandler(handler).build();
        Bitmap[] loaded = {null};
        // Picasso's blocking get may not run on the main thread, so the load runs on a worker
        // thread that the test joins.
        Thread worker = new Thread(() -> {
            try {
                loaded[0] = picasso.load("file:///android_asset/square.png").get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        worker.join();

        // The bundled square.png is 10 pixels wide.
        assertEquals(10, loaded[0].getWidth());
        picasso.shutdown();
    }
}

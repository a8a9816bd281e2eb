/*
 * Builds a Volley RequestQueue that caches responses in a "volley" folder inside the app cache
 * directory and is already started. It uses HurlStack when no HTTP stack is given.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueFactory {

    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        if (stack == null) {
            stack = new HurlStack();
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // start() launches the queue's dispatchers. Without it, added requests would sit and never
        // be sent.
        queue.start();

        return queue;
    }

    /**
     * Convenience overload. Passing a null stack selects HurlStack.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}

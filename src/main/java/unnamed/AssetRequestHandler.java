package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;

public class AssetRequestHandler extends RequestHandler {

    /**
     * Length of the fixed prefix, 22 characters, removed to get the asset path.
     */
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    private final AssetManager assets;

    public AssetRequestHandler(Context context) {
        this.assets = context.getAssets();
    }

    /**
     * Matches when the scheme is "file" and the first path segment is "android_asset". The
     * emptiness check comes before get(0) so that a URI with no path segments does not throw.
     */
    @Override public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    /**
     * networkPolicy is not used, because assets never come from the network. The stream is
     * reported to Picasso as loaded from DISK.
     */
    @Override public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
        InputStream is = assets.open(getFilePath(data));
        return new RequestHandler.Result(is, Picasso.LoadedFrom.DISK);
    }

    static String getFilePath(Request data) {
        return data.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }
}

package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class AssetRequestHandler extends RequestHandler {

    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    private final AssetManager assets;

    public AssetRequestHandler(Context context) {
        this.assets = context.getAssets();
    }

    @Override public boolean canHandleRequest(RequestData data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override public RequestHandler.Result load(RequestData data, int networkPolicy) throws IOException {
        InputStream is = assets.open(getFilePath(data));
        return new RequestHandler.Result(is, Picasso.LoadedFrom.DISK);
    }

    static String getFilePath(RequestData data) {
        return data.uri.toString().substring(ASSET_PREFIX_LENGTH);
    }
}

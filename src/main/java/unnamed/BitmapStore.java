/*
 * Saves and loads images as PNG files by name in the app's internal files directory. A name
 * written by saveBitmap can be read back by loadBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps interstitial images in the app's own storage.
 */
public class BitmapStore {

    private final File dir;

    public BitmapStore(Context context) {
        this.dir = context.getFilesDir();
    }

    public Bitmap loadBitmap(String name) {
        File file = new File(dir, name);
        // A missing file yields null without any decode being attempted.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void saveBitmap(String name, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is only logged; the caller is not told.
            Log.e("BitmapStore", "cannot save " + name, e);
        }
    }
}

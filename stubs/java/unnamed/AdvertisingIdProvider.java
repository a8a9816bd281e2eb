/*
 * Stand-in for the advertising-id client of Google Play services, which is not here:
 * it gives one random id per install, kept in the app's preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdProvider {

    private final String id;

    private AdvertisingIdProvider(String id) {
        this.id = id;
    }

    public static AdvertisingIdProvider get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new AdvertisingIdProvider(id);
    }

    public String getId() {
        return id;
    }
}

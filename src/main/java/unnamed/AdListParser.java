package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the ad server's answer: a JSON array of ads.
 */
public class AdListParser {

    /**
     * @param response JSON array of objects with title, id_developer, package_name, image, description, enabled
     * @return the ads, or an empty list when the answer is malformed
     */
    public static ArrayList<AdInfo> parse(String response) {
        ArrayList<AdInfo> items = new ArrayList<>();
        try {
            JSONArray ads = new JSONArray(response);
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                AdInfo item = new AdInfo(ad.getString("title"), ad.getString("id_developer"),
                        ad.getString("package_name"), ad.getString("image"), ad.getString("description"), "", "");
                item.setEnabled(ad.getBoolean("enabled"));
                items.add(item);
            }
        } catch (JSONException e) {
            items.clear();
        }
        return items;
    }
}

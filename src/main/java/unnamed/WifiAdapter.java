/*
 * Binds WifiNetwork items to Android's two-line list row. super.getView reuses or inflates the
 * row, then text1 gets the SSID and text2 the security and the signal level.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List rows of the scanned networks: the SSID, then the security and the signal.
 */
public class WifiAdapter extends ArrayAdapter<WifiNetwork> {

    public WifiAdapter(Context context, ArrayList<WifiNetwork> networks) {
        // text1 is the field the base adapter fills with toString; getView then overwrites it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, networks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        WifiNetwork network = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(network.getSsid());
        ((TextView) view.findViewById(android.R.id.text2)).setText(network.getSecurity() + "   " + network.getLevel() + " dBm");
        return view;
    }
}

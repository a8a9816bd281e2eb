/*
 * Handles a broadcast carrying developer, package, advertising and country extras. When the named
 * package is installed, it reports an install through AnalyticsReporter and then starts AdHelper
 * if AdHelper reports itself enabled.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AdHelper;
import unnamed.AnalyticsReporter;
import unnamed.PackageChecker;

public class InstallAppBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras is dropped. A single missing key still reaches the checker
        // and reporter as null, since Bundle.getString returns null for absent keys.
        if (intent.getExtras() == null) return;

        String developerId = intent.getExtras().getString("developer_id");
        String packageName = intent.getExtras().getString("package_name");
        String advertisingId = intent.getExtras().getString("advertising_id");
        String countryCode = intent.getExtras().getString("country_code");

        boolean isInstalled = PackageChecker.isPackageInstalled(context, packageName);

        if (isInstalled) {
            AnalyticsReporter reporter = new AnalyticsReporter(context);
            reporter.reportInstall(developerId, packageName, advertisingId, countryCode);

            if (AdHelper.isEnabled(context)) {
                AdHelper.start(context);
            }
        }
    }
}

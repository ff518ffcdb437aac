/*
 * Carries out one page-requested action on MainActivity, chosen by kind, and must run on the UI
 * thread because it starts activities and dialogs. The holder must already hold a MainActivity
 * when run is called, or the cast fails. Actions include starting the update download, marking the
 * login page and closing the screen. Others show the region dialog, open system settings screens
 * or ask again for fine location.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import pl.widnet.webqueue.android.MainActivity;
import pl.widnet.webqueue.android.model.ConfigClient;

/**
 * A page action run on the UI thread of the main activity; kind selects the action.
 */
public final class ActivityTask implements Runnable {
    public final ActivityHolder holder;
    public final byte kind;

    public ActivityTask(ActivityHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.holder.ref;
        // Built before the switch for the settings screens that target this app: package: followed
        // by the app's package name.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        switch (this.kind) {
            case 0:
                // Downloading needs permission to install packages from this app; without it the
                // user is sent to that settings screen, and the download is not started here.
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    activity.worker.download(new ConfigClient(activity).getUpdateUrl());
                } else {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri));
                }
                break;
            case 1:
                activity.loginPageActive = true;
                break;
            case 2:
                activity.finish();
                break;
            case 3:
            case 6:
                activity.showVoivodeships();
                break;
            case 4:
                // The app starts no Wi-Fi scan, so there is none to stop.
                break;
            case 5:
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri));
                break;
            case 7:
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case 8:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri));
                break;
            default:
                // Every kind not listed, including 9 and above and negative values, asks for fine
                // location again under 767, a code LaunchActivity does not handle.
                CompatUtil.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 767);
                break;
        }
    }
}

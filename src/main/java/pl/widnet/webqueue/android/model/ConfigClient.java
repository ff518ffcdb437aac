/*
 * Reads the config and update URLs from the default shared preferences, falling back to the string
 * resource when a key is absent.
 */
package pl.widnet.webqueue.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import pl.widnet.webqueue.android.R;

/**
 * The queue service's addresses: resource defaults, overridable in the app's preferences.
 */
public class ConfigClient {
    public final Context context;

    public ConfigClient(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return setting("config_url", R.string.config_url);
    }

    public String getUpdateUrl() {
        return setting("update_url", R.string.update_url);
    }

    /**
     * Preferences are read on every call, so a changed override takes effect the next time a URL
     * is asked for.
     */
    private String setting(String key, int defaultId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, context.getString(defaultId));
    }
}

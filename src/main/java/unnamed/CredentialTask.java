/*
 * Saves a user name and password into the SecurePreferences store when run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import pl.widnet.webqueue.android.MainActivity;

/**
 * Stores the page's login credentials in the encrypted preferences; without them nothing is stored.
 */
public final class CredentialTask implements Runnable {
    public final MainActivity activity;
    public final String user;
    public final String password;
    public final byte kind;

    public CredentialTask(MainActivity activity, String user, String password, byte kind) {
        this.activity = activity;
        this.user = user;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The store field is cast to SharedPreferences; when it is null, nothing is written and
        // the values are dropped without an error.
        SharedPreferences prefs = (SharedPreferences) new SecurePreferences((Context) this.activity).store;
        if (prefs != null) {
            // apply writes in the background, so run returns before the values reach storage.
            prefs.edit().putString("user", this.user).putString("password", this.password).apply();
        }
    }
}

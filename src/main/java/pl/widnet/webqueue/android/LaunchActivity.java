/*
 * Gets fine location granted before opening MainActivity for a result. onCreate either opens the
 * main screen at once or asks for the permission. onRequestPermissionsResult opens it only when
 * every returned grant is positive; otherwise it hands result 1 to a SecurePreferences built with
 * kind 12. When MainActivity returns, its result code and data go to a BridgeHandler, together
 * with this activity in a kind-0 holder.
 */
package pl.widnet.webqueue.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.ActivityHolder;
import unnamed.BridgeHandler;
import unnamed.CompatUtil;
import unnamed.HandleBox;
import unnamed.ResultData;
import unnamed.SecurePreferences;

/**
 * The launcher: asks for the runtime permissions, then opens the main screen.
 */
public class LaunchActivity extends Activity {
    public int permissionAttempts;
    public String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            openMain();
        } else {
            CompatUtil.requestPermissions(this, permissions, 766);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        // The code must equal the one passed in onCreate; answers to any other request are
        // ignored.
        if (requestCode != 766) return;
        if (grantResults.length == 0) grantResults = new int[]{PackageManager.PERMISSION_DENIED}; // interrupted: denied
        // A single refusal counts as denial of the whole request, and the main screen is not
        // opened.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                new SecurePreferences(this, (byte) 12).onResult(1);
                return;
            }
        }
        openMain();
    }

    private void openMain() {
        startActivityForResult(new Intent(this, MainActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityHolder holder = new ActivityHolder((byte) 0);
        holder.ref = this;
        new BridgeHandler(new HandleBox(holder), (byte) 0).onResult(new ResultData(resultCode, data));
    }
}

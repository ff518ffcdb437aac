/*
 * Base fragment whose result callbacks do nothing; subclasses override them to receive activity
 * and permission results.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

// A fragment; a subclass takes the results of the requests it launched.
public class HostedFragment {
    public View view;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

package unnamed;

import android.view.View;

public final class HostedFragment {
    public View view;
}

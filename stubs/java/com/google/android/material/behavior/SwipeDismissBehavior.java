// Stands in for Material's swipe-to-dismiss behavior: d = swipe direction, r(view) = may dismiss the view.
package com.google.android.material.behavior;

import android.view.View;
import unnamed.ResponseBodyInput;

public class SwipeDismissBehavior {
    public int d;
    public ResponseBodyInput viewDragHelper;

    public boolean r(View view) {
        return true;
    }
}

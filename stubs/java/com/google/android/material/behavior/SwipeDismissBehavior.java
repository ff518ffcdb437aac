// Stands in for Material's swipe-to-dismiss behavior: its swipe direction, drag helper and whether a view may be dismissed.
package com.google.android.material.behavior;

import android.view.View;
import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public int swipeDirection;
    public ViewDragHelper viewDragHelper;

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}

package unnamed;

import pl.widnet.webqueue.android.R;

public final class StyleableAttrs {
    public static final int[] MATERIAL_CALENDAR_ITEM = R.styleable.CalendarItem;
    public static final int[] SHAPE_APPEARANCE = R.styleable.ShapeAppearance;
}

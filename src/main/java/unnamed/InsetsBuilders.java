/*
 * Static helpers that create WindowInsets.Builder instances, either empty or seeded from existing
 * insets, and set individual inset types on them. Each setter forwards directly to the platform
 * builder, and callers build the final WindowInsets themselves.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

/**
 * WindowInsets.Builder exists only from API level 29, so none of these methods may be reached on
 * older devices.
 */
public abstract class InsetsBuilders {
    public static void setMandatorySystemGestureInsets(@NonNull WindowInsets.Builder builder, @NonNull Insets gi){
        builder.setMandatorySystemGestureInsets(gi);
    }

    public static void setSystemGestureInsets(@NonNull WindowInsets.Builder builder,@NonNull Insets gq){
        builder.setSystemGestureInsets(gq);
    }
    public static void setSystemWindowInsets(@NonNull WindowInsets.Builder builder,@NonNull Insets is){
        builder.setSystemWindowInsets(is);
    }

    public static void setStableInsets(@NonNull WindowInsets.Builder builder,@NonNull Insets insets){
        builder.setStableInsets(insets);
    }
    public static void setTappableElementInsets(@NonNull WindowInsets.Builder builder,@NonNull Insets insets){
        builder.setTappableElementInsets(insets);
    }
    @NonNull
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    @NonNull
    public static WindowInsets.Builder newInsetsBuilderFrom(@NonNull WindowInsets insets) {
        return new WindowInsets.Builder(insets);

    }

}

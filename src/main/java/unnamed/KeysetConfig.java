/*
 * Mutable settings for a stored keyset: context, keyset name, preference file name and the keyset.
 */
package unnamed;

import android.content.Context;

public final class KeysetConfig {
    public Context context;
    public String keysetName;
    public String prefFileName;
    public Object keyset;
}

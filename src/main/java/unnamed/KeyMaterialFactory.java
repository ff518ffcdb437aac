/*
 * Turns a format spec into key data by handing its manager and format bytes to a
 * SecurePreferences.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyMaterialFactory {
    public static KeyDataMessage newKeyMaterial(KeyFormatSpec spec) throws GeneralSecurityException {
        return new SecurePreferences(spec.manager, Void.class).newKeyData(spec.format);
    }
}

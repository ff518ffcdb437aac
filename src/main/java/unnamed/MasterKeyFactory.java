/*
 * Returns the AES key kept in the Android keystore under the spec's alias, generating it there on
 * first use.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

public final class MasterKeyFactory {
    public static Key create(SecurePreferences keyBuilder) throws Exception {
        // The builder's store field must hold a KeyGenParameterSpec; its alias and parameters
        // decide both the lookup and any generation.
        KeyGenParameterSpec spec = (KeyGenParameterSpec) keyBuilder.store;
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // A keystore must be loaded before use, and AndroidKeyStore takes no input stream.
        store.load(null);
        Key key = store.getKey(spec.getKeystoreAlias(), null);
        // Later calls find the generated key, so one alias keeps yielding the same key until that
        // entry is deleted.
        if (key == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            generator.init(spec);
            key = generator.generateKey();
        }
        return key;
    }
}

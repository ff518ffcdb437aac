/*
 * Creates a Cipher for an algorithm, from the given provider or, when it is null, from whichever
 * provider the platform picks; lookup failures become IllegalStateException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

public class EngineSpec {
    public Object newInstance(String algorithm, Provider provider) {
        try {
            return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

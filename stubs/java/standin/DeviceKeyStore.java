// Stands in for the device keystore (JCA provider "AndroidKeyStore"), which Robolectric lacks:
// AES keys generated from a KeyGenParameterSpec, kept in memory; only getKey reads them.
package standin;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceKeyStore extends Provider {
    static final Hashtable<String, Key> KEYS = new Hashtable<>();

    public DeviceKeyStore() {
        super("AndroidKeyStore", "1", "");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static void install() {
        Security.addProvider(new DeviceKeyStore());
    }

    public static class Store extends KeyStoreSpi {
        /**
         * Only this method reads the kept keys: aliases, containsAlias and size report none, and
         * set or delete calls change nothing, unlike AndroidKeyStore.
         */
        public Key engineGetKey(String a, char[] p) { return KEYS.get(a); }
        public Certificate[] engineGetCertificateChain(String a) { return null; }
        public Certificate engineGetCertificate(String a) { return null; }
        public Date engineGetCreationDate(String a) { return null; }
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { }
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { }
        public void engineSetCertificateEntry(String a, Certificate c) { }
        public void engineDeleteEntry(String a) { }
        public Enumeration<String> engineAliases() { return null; }
        public boolean engineContainsAlias(String a) { return false; }
        public int engineSize() { return 0; }
        public boolean engineIsKeyEntry(String a) { return false; }
        public boolean engineIsCertificateEntry(String a) { return false; }
        public String engineGetCertificateAlias(Certificate c) { return null; }
        public void engineStore(OutputStream o, char[] p) { }
        public void engineLoad(InputStream i, char[] p) { }
    }

    public static class Generator extends KeyGeneratorSpi {
        KeyGenParameterSpec spec;

        protected void engineInit(SecureRandom r) { }
        protected void engineInit(int n, SecureRandom r) { }
        protected void engineInit(AlgorithmParameterSpec s, SecureRandom r) { spec = (KeyGenParameterSpec) s; }

        protected SecretKey engineGenerateKey() {
            byte[] b = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(b);
            // The key's bytes stay readable and the spec's purposes and modes are not enforced,
            // unlike AndroidKeyStore keys.
            SecretKey key = new SecretKeySpec(b, "AES");
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}

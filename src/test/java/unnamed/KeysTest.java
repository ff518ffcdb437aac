/*
 * Robolectric tests of keyset building and crypto engine lookup. keyset adds keys through a
 * BridgeHandler that wraps a KeyCollectionBuilder. It checks entry fields and distinct IDs, that
 * an earlier handle's list stays unchanged, and the messages for a bad prefix, a bad size and
 * unreadable format bytes. engineLookup checks the order in which providers are tried and what
 * escapes when all of them fail.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.KeyMaterialKind.*;
import static unnamed.PrefixKind.*;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    BridgeHandler keys = new BridgeHandler(new KeyCollectionBuilder(), (byte) 11);
    KeyManagerCore aes = new KeyManagerCore("AesGcmKey", (byte) 0);

    void add(KeyManagerCore m, PrefixKind p, int size) throws Exception {
        // Bytes 16 and size encode the key format; a negative size sends a single byte instead,
        // which the builder rejects as Unexpected proto.
        keys.addKey(new KeyFormatSpec(m, new ByteSeq(size < 0 ? new byte[1] : new byte[]{16, (byte) size}), p));
    }

    List<KeyEntry> entries() {
        return ((KeyCollection) keys.getKeysetHandle().content).entries;
    }

    String no(PrefixKind p, int size) {
        return assertThrows(GeneralSecurityException.class, () -> add(aes, p, size)).getMessage();
    }

    @Test
    public void keyset() throws Exception {
        add(aes, RAW, 32);
        add(new KeyManagerCore("Remote", (byte) 8), RAW, 16);
        var e = entries();
        var k = e.get(0);
        // For a 32-byte AES key the stored key material is expected to be 34 bytes, enabled, RAW
        // and SYMMETRIC, while the second entry's material is REMOTE.
        assertEquals(List.of(StatusCode.ENABLED, RAW, 34, SYMMETRIC, REMOTE),
                List.of(k.status, k.prefixKind, k.keyMaterial.value.bytes.length, k.keyMaterial.keyMaterialType, e.get(1).keyMaterial.keyMaterialType));
        assertTrue(k.keyId != e.get(1).keyId && keys.containsKeyId(k.keyId));
        // the handle's keyset stays
        add(aes, RAW, 16);
        assertEquals(2, e.size());
        assertEquals(3, entries().size());
        assertEquals("unknown output prefix type", no(UNKNOWN_PREFIX, 16));
        // A size of 24 is rejected, while the sizes 16 and 32 used above are accepted.
        assertEquals("invalid key size", no(RAW, 24));
        assertEquals("Unexpected proto", no(RAW, -1));
        // Failed adds must leave the keyset at three entries.
        assertEquals(3, entries().size());
        new SecurePreferences(aes, Void.class);
        // Void is accepted as the type argument, while String throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SecurePreferences(aes, String.class));
        KeyInfo a = new KeyInfo(null, 7, "t", "p"), b = new KeyInfo(null, 7, "t", "p");
        assertTrue(a.equals(b) && a.hashCode() == b.hashCode() && !a.equals(new KeyInfo(null, 8, "t", "p")));
    }

    @Test
    public void engineLookup() {
        StringBuilder tried = new StringBuilder();
        SecurePreferences s = new SecurePreferences(new EngineSpec() {
            @Override
            public Object newInstance(String a, Provider p) {
                String n = p == null ? a : p.getName();
                tried.append(n).append(' ');
                // Names starting with G, and the algorithm bad, fail, so the lookup must move on
                // or throw.
                if (n.startsWith("G") || n.equals("bad")) throw new IllegalStateException();
                return n;
            }
        }, (byte) 0);
        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "") {});
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "") {});
        // GmsCore_OpenSSL fails, so AndroidOpenSSL is used; once that is removed, the lookup falls
        // back to the algorithm name alone, and bad fails everywhere, so its exception escapes.
        assertEquals("AndroidOpenSSL", s.getInstance("x"));
        Security.removeProvider("AndroidOpenSSL");
        assertEquals("x", s.getInstance("x"));
        assertThrows(IllegalStateException.class, () -> s.getInstance("bad"));
        Security.removeProvider("GmsCore_OpenSSL");
        // The trace shows GmsCore_OpenSSL being tried first on every lookup.
        assertEquals("GmsCore_OpenSSL AndroidOpenSSL GmsCore_OpenSSL x GmsCore_OpenSSL bad ", tried.toString());
    }
}

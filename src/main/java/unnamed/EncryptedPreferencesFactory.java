/*
 * Wraps a plain preferences file in dynamic proxies so strings are encrypted on write and
 * decrypted on read with a caller-supplied AES key. The outer proxy handles getString itself and
 * answers edit with a second proxy around the real editor. Every other call goes to the file.
 * Entry names are hashed, so the same name always maps to the same stored key and can be looked up
 * again, but stored names cannot be turned back into the originals.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import static java.nio.charset.StandardCharsets.UTF_8;

// Prefs file "secure_prefs": names as SHA-256 digests, values as IV (16 chars) + AES-GCM ciphertext, in Base64.
// Encrypts getString and edit().putString; other calls go to the file as they are.
public final class EncryptedPreferencesFactory {
    public static SharedPreferences open(Context context, Object masterKey) {
        SharedPreferences file = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
        // masterKey must be a java.security.Key usable with AES/GCM, or the cast or the cipher
        // setup fails.
        Key key = (Key) masterKey;
        return (SharedPreferences) proxy(SharedPreferences.class, (prefs, method, args) -> {
            if (method.getName().equals("getString")) {
                // A missing entry returns the caller's default in args[1]; a stored value splits
                // into the IV in its first 16 characters, which decode to 12 bytes, and the
                // ciphertext with its 128-bit tag after them.
                String stored = file.getString(name(args[0]), null);
                return stored == null ? args[1] : new String(cipher(key, Cipher.DECRYPT_MODE, new GCMParameterSpec(128, decode(stored.substring(0, 16))))
                        .doFinal(decode(stored.substring(16))), UTF_8);
            }
            if (!method.getName().equals("edit")) {
                // Calls such as getInt or contains reach the file unchanged, with the names as
                // given and not hashed.
                return method.invoke(file, args);
            }
            SharedPreferences.Editor editor = file.edit();
            return proxy(SharedPreferences.Editor.class, (edit, call, values) -> {
                if (!call.getName().equals("putString")) {
                    return call.invoke(editor, values);
                }
                Cipher cipher = cipher(key, Cipher.ENCRYPT_MODE, null);
                // Each putString gets a new cipher, so every write uses a fresh IV, even for the
                // same text.
                byte[] sealed = cipher.doFinal(((String) values[1]).getBytes(UTF_8));
                editor.putString(name(values[0]), encode(cipher.getIV()) + encode(sealed));
                // Returning the proxy and not the real editor keeps chained putString calls
                // encrypted.
                return edit;
            });
        });
    }

    static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    static String name(Object name) throws Exception {
        // SHA-256 gives 32 bytes, which encode to 44 Base64 characters, so every stored name has
        // that length.
        return encode(MessageDigest.getInstance("SHA-256").digest(((String) name).getBytes(UTF_8)));
    }

    // A keystore key works only in a cipher whose provider the platform picks. A null spec: the cipher picks a fresh IV.
    static Cipher cipher(Key key, int mode, GCMParameterSpec spec) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, spec);
        return cipher;
    }
}

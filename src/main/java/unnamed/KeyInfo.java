/*
 * Holds a status, numeric id, type and prefix for a key as an immutable value, with equality,
 * hashing and text built from all four fields.
 */
package unnamed;

import java.util.Objects;

public final class KeyInfo {
   public final StatusCode status;
   public final int keyId;
   public final String keyType;
   public final String keyPrefix;

   public KeyInfo(StatusCode status, int keyId, String keyType, String keyPrefix) {
      this.status = status;
      this.keyId = keyId;
      this.keyType = keyType;
      this.keyPrefix = keyPrefix;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other instanceof KeyInfo) {
         KeyInfo info = (KeyInfo) other;
         // The status is compared with ==, so by reference, while keyType and keyPrefix are
         // compared by string value and must be non-null on this instance.
         same = this.status == info.status && this.keyId == info.keyId && this.keyType.equals(info.keyType) && this.keyPrefix.equals(info.keyPrefix);
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // Hashes the same four fields that equals compares, so equal objects get equal hash codes.
      return Objects.hash(this.status, this.keyId, this.keyType, this.keyPrefix);
   }

   @Override
   public final String toString() {
      return "(status=" + this.status + ", keyId=" + this.keyId + ", keyType='" + this.keyType + '\'' + ", keyPrefix='" + this.keyPrefix + '\'' + ')';
   }
}

/*
 * Small string helpers: an MD5 digest written as upper-case hex, and a check for null or empty
 * text.
 */
package name.belvilia.andutil.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {
  /**
   * @return the MD5 hash of the UTF-8 text as 32 upper-case hex digits.
   */
  public static String getMD5Hash(final String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder(32);
      for (byte b : digest) {
        // A negative byte formats as its unsigned value, so -1 becomes FF; 16 digest bytes at two
        // digits each give 32 characters.
        hex.append(String.format("%02X", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must supply MD5, so this path is unchecked.
      throw new IllegalStateException(e);
    }
  }

  public static boolean isEmpty(final String text) {
    // Only null and "" count as empty; " " does not.
    return text == null || text.length() == 0;
  }
}

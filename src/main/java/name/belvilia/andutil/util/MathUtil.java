package name.belvilia.andutil.util;

import java.util.Random;

public class MathUtil {
  
  /**
   * One shared, publicly replaceable generator for the whole process.
   */
  public static Random RANDOM = new Random();

  /**
   * Assumes min <= max. Otherwise values below min return min and all others return max.
   */
  public static final int clamp(final int x, final int min, final int max) {
    if (x < min) {
      return min;
    } else if (x > max) {
      return max;
    } else {
      return x;
    }
  }
  
  /**
   * The sum wraps on int overflow. An empty array gives 0.
   */
  public static final int sum(final int[] x) {
    int sum = 0;
    for (int i = 0; i < x.length; i++) {
      sum += x[i];
    }
    return sum;
  }

  // Rounds up to the next power of 2 by smearing the highest set bit downward.
  public static final int roundUpPower2(int v) {
    // The first decrement keeps exact powers unchanged: 64 stays 64, while 100 becomes 128. 0
    // gives 0.
    v--;
    v |= v >> 1;
    v |= v >> 2;
    v |= v >> 4;
    v |= v >> 8;
    v |= v >> 16;
    v++;
    return v;
  }

  /**
   * @param x the needed dimension
   * @return a power of 2 size, at least 64 and at most 1024
   */
  public static int findTextureSize(int x) {
    if (x < 64) {
      return 64;
    }
    
    if (x > 1024) {
      return 1024;  //Max texture size
    }
    
    return roundUpPower2(x);
  }
  
  /**
   * @param a first integer
   * @param b second integer
   * @param c third integer
   * @return the smallest of all three values.
   */
  public static int min(final int a, final int b, final int c) {
    if (a < b) {
      if (a < c) {
        return a;
      } else {
        return c;
      }
    } else if (b <= c) {
      return b;
    } else {
      return c;
    }
  }

  /**
   * Returns the key of the smallest value. Ties favour the later key: values (3, 3, 5) give bKey,
   * and (3, 4, 3) give cKey.
   */
  public static int minKey(
      final int aKey, final int aValue,
      final int bKey, final int bValue,
      final int cKey, final int cValue) {

    if (aValue < bValue) {
      if (aValue < cValue) {
        return aKey;
      } else {
        return cKey;
      }
    } else if (bValue <= cValue) {
      return bKey;
    } else {
      return cKey;
    }
  }
}

/*
 * Creates and decodes bitmaps with density scaling turned off; on API 4 and later both methods
 * clear the returned bitmap's density, and decoded resources skip scaling to the screen density.
 */
package name.belvilia.andutil.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class BitmapUtil {
  
  /**
   * One Options instance is shared by every decode; resources decode as RGB_565, while
   * createBitmap makes ARGB_8888.
   */
  private static final BitmapFactory.Options BITMAP_FACTORY_OPTIONS;
  static {
    BITMAP_FACTORY_OPTIONS = new BitmapFactory.Options();
    BITMAP_FACTORY_OPTIONS.inPreferredConfig = Bitmap.Config.RGB_565;
    // Build.VERSION.SDK is parsed as an integer, and "> 3" means API level 4 or above.
    if (Integer.parseInt(Build.VERSION.SDK) > 3) {
      SDK4Operations.disableInScaling(BITMAP_FACTORY_OPTIONS);
    }
  }

  /**
   * Holds the calls to API 4 members, which are reached only after the SDK check passes.
   */
  private static class SDK4Operations {
    private static void disableInScaling(BitmapFactory.Options options) {
      options.inScaled = false;
    }
    
    private static void removeDensity(Bitmap target) {
      target.setDensity(0);
    }
  }
  
  public static Bitmap createBitmap(int width, int height) {
    Bitmap bitmap =  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    if (Integer.parseInt(Build.VERSION.SDK) > 3) {
      SDK4Operations.removeDensity(bitmap);
    }
    return bitmap;
  }
  
  public static Bitmap decodeResource(Resources res, final int resourceId) {
    Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId, BITMAP_FACTORY_OPTIONS);
    if (Integer.parseInt(Build.VERSION.SDK) > 3) {
      SDK4Operations.removeDensity(bitmap);
    }
    return bitmap;
  }
}

/*
 * Reads facts about the running app from the package manager: its version name, a shortened
 * version number, its package name, its installer, and whether it is signed with one fixed
 * certificate. The version name is cached in a static field after the first lookup, and
 * getShortVersionName and getPackageAndVersionName both go through that cache. A failed version
 * lookup yields "unknown" rather than an exception.
 */
package name.belvilia.andutil.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

public class ManifestReader {
  
  // Cache these values to avoid repeated PackageManager access
  private static String mCachedVersionName;
  
  // Do not return null, use "unknown"
  private static final String UNKNOWN_VALUE = "unknown";
  
  /**
   * Compared in full with Signature.toCharsString() of each signing certificate in the signature
   * check, so any change to this string changes which apps match.
   */
  public static final String CB_APP_SIGNATURE =
    "30820239308201a2a00302010202044c0c873c300d06092a864886f70d01010505003060310b30090603550406130255533111300f060355040813084e657720596f726b311330110603550407130a53746f726d76696c6c6531133011060355040a130a4e6561746f20436f6465311430120603550403130b4c616e6365204e616e656b3020170d3130303630373035343432385a180f33303039313030383035343432385a3060310b30090603550406130255533111300f060355040813084e657720596f726b311330110603550407130a53746f726d76696c6c6531133011060355040a130a4e6561746f20436f6465311430120603550403130b4c616e6365204e616e656b30819f300d06092a864886f70d010101050003818d0030818902818100a319033074071a52d395bda0da2565e4203c3638a885b16b30648e7c6d0654d6d9da65c198c18f95f05fca197ebe32b612f3821216f7f14340e3dc2aa5aeba368f07b3bba03a69c5d40e8764ef9521dca2d194e88f85dc4a2408748f3d3e184ca254796c95f1bc02bcd6f78a84b783b89f9626b2010e8e049e1df587c0d57ee50203010001300d06092a864886f70d0101050500038181009a7c6fc15f6cf9927457af28fdc6f53f15a54a6f46971ea5aecbc6e592116457720d61d45fec22d2dd125305bd470443d89103a9350ca7886a2a59c4c131aac4f92ae623f33c39ea97afad65ec3729538f178fbac60fbd21ff506103bb73814015dee66e9d78e3d6cc8af6e61ca26859493eed75855d4cc802544850d86b3629";
  
  /**
   * @param context context for reading version
   * @return the version which is defined in the application manifest. If there
   *         is an error reading version the value {@link #UNKNOWN_VALUE} is returned.
   */
  public static String getVersionName(final Context context) {
    // The cache lasts for the process: a found version name, or "unknown" after a failed lookup,
    // is returned on every later call, but a null versionName leaves the cache empty, so the next
    // call looks it up again.
    if (null != mCachedVersionName) {
      return mCachedVersionName;
    } else {
      try {
        PackageInfo pinfo =
          context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0);
        mCachedVersionName = pinfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        Log.e("AndUtil", "Exception retreiving version name.", e);
        mCachedVersionName = UNKNOWN_VALUE;
      }
      return mCachedVersionName;
    }
  }

  public static boolean installedByRecentGooglePlay(final Context context){
    // getInstallerPackageName needs API 5, so older platforms report false without calling into
    // SDK5.
    if(Integer.parseInt(Build.VERSION.SDK) < 5) {
      return false;
    }
    return SDK5.installedByRecentGooglePlay(context);
  }
  
  private static final class SDK5 {
    @TargetApi(5)
    public static boolean installedByRecentGooglePlay(Context context) {
      PackageManager pm = context.getPackageManager();
      String installedBy = pm.getInstallerPackageName(context.getPackageName());
      // The literal is the receiver of equals, so a null installer name gives false instead of
      // throwing.
      final boolean installedByOldMarket = "com.android.vending".equals(installedBy);
      final boolean installedByNewMarket = "com.google.android.feedback".equals(installedBy);
      return installedByOldMarket || installedByNewMarket;
    }
  }

  /**
   * Returns just the number before the first space, colon, or dash. Several
   * apps use a version strings like "2.0.12345.0 - Major Bug Fixes", other like
   * 4.0.10000:1234
   * 
   * @param context for loading package manager for version getting
   * @return the official number portion of the version name or null if the full
   *         version is null
   */
  public static String getShortVersionName(final Context context) {
    String fullVersionName = getVersionName(context);
    if (null == fullVersionName) {
      return null;
    }
    
    // Cuts at a dash, then a colon, then a space, which leaves the text before the earliest of the
    // three: "2.0.12345.0 - Major Bug Fixes" becomes "2.0.12345.0 " and then "2.0.12345.0", and
    // "4.0.10000:1234" becomes "4.0.10000".
    String dashTrimmedVersion = substringBeforeChar(fullVersionName, '-');
    String colonTrimmedVersion = substringBeforeChar(dashTrimmedVersion, ':');
    
    String spaceTrimmedVersion = substringBeforeChar(colonTrimmedVersion, ' ');
    return spaceTrimmedVersion;
  }

  private static String substringBeforeChar(final String input, final char stopChar) {    
    if (input == null) { 
      return null; 
    }  else { 
      final int position = input.indexOf(stopChar); 
      return -1 != position ? input.substring(0, position) : input; 
    } 
  }
  
  public static String getPackageName(final Context context) {
    // A null context gives "unknown" instead of calling getPackageName.
    return null == context ? UNKNOWN_VALUE : context.getPackageName();
  }

  public static String getPackageAndVersionName(final Context context) {
    // Joins package and version with a colon, for example "com.example.app:1.2".
    return getPackageName(context) + ":" + getVersionName(context);
  }
  
  public static boolean isSignedByCannedBananas(Context context) {
    final String packageName = context.getPackageName();
    PackageInfo packageInfo;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    // Returns true as soon as any certificate matches; a package that cannot be found gives false.
    for(Signature signature: packageInfo.signatures) {
      if (signature.toCharsString().equals(CB_APP_SIGNATURE)) {
        return true;
      }
    }
    return false;
  }
  
}

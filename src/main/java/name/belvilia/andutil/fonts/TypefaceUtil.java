/*
 * Sets typefaces on views and loads them from assets through a cache held by the caller. The
 * getTypeface overloads get an asset manager from a view or a context and pass it to the
 * AssetManager version, which loads only when the given cache is null. Reassigning the parameter
 * does not update the caller's field, so callers must store the returned typeface to reuse it.
 */
package name.belvilia.andutil.fonts;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class TypefaceUtil {
    /**
     * The view found by id is cast to TextView; a null typeface leaves it unchanged.
     */
    public static void setTypeface(Activity activity, int viewId, Typeface typeface) {
        TextView view = (TextView)activity.findViewById(viewId);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    public static Typeface getTypeface(String file, View aView, Typeface aCache) {
        if (aCache == null) {
            AssetManager assetsManager = aView.getContext().getAssets();
            aCache = getTypeface(file, assetsManager, aCache);
        }
        return aCache;
    }
    
    public static Typeface getTypeface(String file, Context aContext, Typeface aCache) {
        if (aCache == null) {
            AssetManager assetsManager = aContext.getAssets();
            aCache = getTypeface(file, assetsManager, aCache);
        }
        return aCache;
    }

    /**
     * A non-null cache is returned as is and file is ignored; a null file with no cache returns
     * null.
     */
    public static Typeface getTypeface(String file, AssetManager assetsManager, Typeface aCache) {
        Typeface typeface = aCache;
        
        if (typeface == null) {
            if (file != null) {
                typeface = Typeface.createFromAsset(assetsManager, file);        
            }           
        }
        
        return typeface;
    }
}

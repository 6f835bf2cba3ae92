/*
 * Converts density-independent pixels to pixels using the display metrics of the default display,
 * which are fetched on the first request and kept in a static field for all later calls. It also
 * writes GL strings and EGL config attributes to the info log under a single tag. printConfigInfo
 * queries the current GL context and the current EGL display, so it has to run on a thread where
 * both are current, such as a renderer callback. All logging goes through output.
 */
package name.belvilia.andutil.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLUtil {
	/**
	 * Every message from this class is written to the info log under this tag.
	 */
	private static final String LOG_TAG = "Ski " + OpenGLUtil.class.getSimpleName();
	/**
	 * Filled by the first getDisplayMetrics call and never refreshed, so later calls ignore their
	 * context and return the first snapshot.
	 */
	private static DisplayMetrics mCachedDisplayMetrics;
	
	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the truncating cast rounds to the nearest pixel for non-negative
		// values. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px. For negative dp, the
		// cast truncates toward zero instead.
		return (int)(dp * getDensityFactor(context) + 0.5f);
	}
	
	/**
	 * Returns the scale factor from the cached metrics, so it is subject to the same first-call
	 * caching.
	 */
	public static float getDensityFactor(Context context) {
		return getDisplayMetrics(context).density;
	}
	
	public static DisplayMetrics getDisplayMetrics(Context context) {
		// Lazy initialization: the window service is looked up and metrics are filled only while
		// the cache is empty.
		if (mCachedDisplayMetrics == null) {
			WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			mCachedDisplayMetrics = new DisplayMetrics();
			windows.getDefaultDisplay().getMetrics(mCachedDisplayMetrics);
		}
		return mCachedDisplayMetrics;
	}
	
	/**
	 * Logs GL and EGL config info.
	 */
	public static void printConfigInfo(EGLConfig config, GL10 gl) {
		// With a null config, nothing is logged at all, including the GL strings that do not
		// depend on the config.
		if (config != null) {
			output("Version is: " + gl.glGetString(GL10.GL_VERSION));
			output("Extensions are: " + gl.glGetString(GL10.GL_EXTENSIONS));
			output("Renderer is: " + gl.glGetString(GL10.GL_RENDERER));
			output("Vendor is: " + gl.glGetString(GL10.GL_VENDOR));

	        // Each size-range query writes a minimum and a maximum, so the array holds two entries
	        // and is reused for both queries.
	        int ret[] = new int[2];
	        gl.glGetIntegerv(GL10.GL_ALIASED_POINT_SIZE_RANGE, ret, 0);
	        output(String.format(
	        		"GL_ALIASED_POINT_SIZE_RANGE  = %d, %d", ret[0], ret[1]));
	        gl.glGetIntegerv(GL10.GL_SMOOTH_POINT_SIZE_RANGE , ret, 0);
	        output(String.format(
	        		"GL_SMOOTH_POINT_SIZE_RANGE  = %d, %d", ret[0], ret[1]));
	        
	        // Uses the EGL instance of the current context and its current display, so the
	        // attribute queries refer to the display now bound to this thread.
	        EGL10 egl = (EGL10)EGLContext.getEGL(); 
	        EGLDisplay display = egl.eglGetCurrentDisplay();
	        
			// A single-element array reused as the output slot for every eglGetConfigAttrib call
			// that follows, so each value is logged right after its query.
			int value[] = new int[1];
	        output(String.format(
	        		"config = %s", config.toString()));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_BUFFER_SIZE, value);
			output(String.format(
					"EGL_BUFFER_SIZE  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value);
			output(String.format(
					"EGL_RED_SIZE  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value);
			output(String.format(
					"EGL_GREEN_SIZE  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value);
			output(String.format(
					"EGL_BLUE_SIZE  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_FORMAT, value);
			output(String.format(
					"EGL_ALPHA_FORMAT  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_MASK_SIZE, value);
			output(String.format(
					"EGL_ALPHA_MASK_SIZE  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, value);
			output(String.format(
					"EGL_ALPHA_SIZE  = %d", value[0]));

			// Caveat values are shown as constant names when they match a known EGL constant; any
			// other value falls to the default branch and is logged as a number.
			egl.eglGetConfigAttrib(display, config, EGL10.EGL_CONFIG_CAVEAT, value);
	        switch (value[0]) {
	        case EGL10.EGL_NONE:
	        	output("EGL_CONFIG_CAVEAT = EGL_NONE");
	            break;
	        case EGL10.EGL_SLOW_CONFIG:
	        	output("EGL_CONFIG_CAVEAT = EGL_SLOW_CONFIG");
	            break;
	        case EGL10.EGL_NON_CONFORMANT_CONFIG:
	        	output("EGL_CONFIG_CAVEAT = EGL_NON_CONFORMANT_CONFIG");
	            break;
	        default:
	        	output(String.format(
	        			"EGL_CONFIG_CAVEAT = unknown value (%d)", value[0]));
	            break;
	        }
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_CONFIG_ID, value);
			output(String.format(
					"EGL_CONFIG_ID  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, value);
			output(String.format(
					"EGL_DEPTH_SIZE  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_LEVEL, value);
			output(String.format(
					"EGL_LEVEL  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, value);
			output(String.format(
					"EGL_MAX_PBUFFER_WIDTH  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_HEIGHT, value);
			output(String.format(
					"EGL_MAX_PBUFFER_HEIGHT  = %d", value[0]));
	        egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_PIXELS, value);
			output(String.format(
					"EGL_MAX_PBUFFER_PIXELS  = %d", value[0]));

			// The native-renderable attribute is a boolean, so it is compared with the GL true and
			// false constants, and any other value is logged raw.
			egl.eglGetConfigAttrib(display, config, EGL10.EGL_NATIVE_RENDERABLE, value);
	        switch (value[0]) {
	        case GL10.GL_FALSE:
	            output("EGL_NATIVE_RENDERABLE = GL_FALSE");
	            break;
	        case GL10.GL_TRUE:
	            output("EGL_NATIVE_RENDERABLE = GL_TRUE");
	            break;
	        default:
	        	output(String.format(
	        			"EGL_NATIVE_RENDERABLE = unknown value (%d)", value[0]));
	            break;
	        }

			egl.eglGetConfigAttrib(display, config, EGL10.EGL_NATIVE_VISUAL_ID, value);
			output(String.format(
					"EGL_NATIVE_VISUAL_ID  = %d", value[0]));

			egl.eglGetConfigAttrib(display, config, EGL10.EGL_NATIVE_VISUAL_TYPE, value);
			output(String.format(
					"EGL_NATIVE_VISUAL_TYPE  = %d", value[0]));

			egl.eglGetConfigAttrib(display, config, EGL10.EGL_SAMPLE_BUFFERS, value);
			output(String.format(
					"EGL_SAMPLE_BUFFERS  = %d", value[0]));

			egl.eglGetConfigAttrib(display, config, EGL10.EGL_SAMPLES, value);
			output(String.format(
					"EGL_SAMPLES  = %d", value[0]));

			egl.eglGetConfigAttrib(display, config, EGL10.EGL_SURFACE_TYPE, value);
			output(String.format(
					"EGL_SURFACE_TYPE  = %d", value[0]));

			// As with the caveat, a known transparency type is logged by name and anything else by
			// number.
			egl.eglGetConfigAttrib(display, config, EGL10.EGL_TRANSPARENT_TYPE, value);
	        switch (value[0]) {
	        case EGL10.EGL_NONE:
	        	output("EGL_TRANSPARENT_TYPE = EGL_NONE");
	            break;
	        case EGL10.EGL_TRANSPARENT_RGB:
	        	output("EGL_TRANSPARENT_TYPE = EGL_TRANSPARENT_RGB");
	            break;
	        default:
	        	output(String.format(
	        			"EGL_TRANSPARENT_TYPE = unknown value (%d)", value[0]));
	            break;
	        }
		}
	}
	
	/**
	 * The single sink for every message in this class.
	 */
	private static void output(String message) {
		Log.i(LOG_TAG, message);
	}
}

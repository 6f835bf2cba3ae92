/*
 * Decides once per GL context whether the GPU counts as high-performance, by checking the
 * GL_RENDERER string for known substrings. Until init() runs, isHighPerfRenderer() returns false.
 */
package name.belvilia.andutil.graphics;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class RenderQualityChooser {	
	private static boolean HIGH_PERF_RENDERER;
	private static final List<String> HIGH_PERF_RENDERER_SUBSTRINGS = Arrays.asList(
		"Adreno", "PowerVR SGX" 
	);
	
	private static boolean initialized;
	
	/**
	 * glGetString needs a current GL context, so this must be called on the GL thread after the
	 * context is created.
	 */
	public static void init(GL10 gl) {
		String renderer = gl.glGetString(GL10.GL_RENDERER);
		Log.i("AndUtil", "RenderQualityChooser: renderer = " + renderer);

		HIGH_PERF_RENDERER = containsSubstring(renderer, HIGH_PERF_RENDERER_SUBSTRINGS);
		Log.i("AndUtil", "RenderQualityChooser: HIGH_PERF_RENDERER = " + HIGH_PERF_RENDERER);
		
		initialized = true;
	}
	
	public static boolean isHighPerfRenderer() {
		return HIGH_PERF_RENDERER;
	}
	
	/**
	 * The match is case-sensitive and any single substring is enough. A null renderer string
	 * yields false.
	 */
	private static boolean containsSubstring(String fullString, List<String> substrings) {
		if (fullString != null && substrings != null) {
			for (String substring : substrings) {
				if (fullString.contains(substring)) {
					return true;
				}
			}
		}
		return false;
	}
}

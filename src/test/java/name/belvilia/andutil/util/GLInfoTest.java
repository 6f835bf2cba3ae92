/*
 * Tests the GL helpers without a GPU. A dynamic proxy stands in for GL10 and answers only string
 * and integer queries. ConfigEGL is installed as the EGL that EGLContext.getEGL() returns, so
 * printConfigInfo reads its config attributes. The tests check the renderer-based quality choice,
 * the lines printConfigInfo logs under the "Ski OpenGLUtil" tag and dpToPx at hdpi density.
 * RenderQualityChooser.init replaces the chosen quality on each call, so the three cases can run
 * one after another.
 */
package name.belvilia.andutil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import name.belvilia.andutil.graphics.RenderQualityChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GLInfoTest {
    /**
     * GL and EGL are a renderer and a device this machine lacks: these stand-ins answer for them.
     * Config attributes: native renderable, no transparency, 8 bits of red, 77 for the rest.
     */
    static class ConfigEGL implements EGL10 {
        /**
         * Every method except eglGetConfigAttrib answers false, null or 0, so any other call
         * printConfigInfo makes gets nothing useful back.
         */
        @Override
        public boolean eglChooseConfig(EGLDisplay a0, int[] a1, EGLConfig[] a2, int a3, int[] a4) {
            return false;
        }

        @Override
        public boolean eglCopyBuffers(EGLDisplay a0, EGLSurface a1, Object a2) {
            return false;
        }

        @Override
        public EGLContext eglCreateContext(EGLDisplay a0, EGLConfig a1, EGLContext a2, int[] a3) {
            return null;
        }

        @Override
        public EGLSurface eglCreatePbufferSurface(EGLDisplay a0, EGLConfig a1, int[] a2) {
            return null;
        }

        @Override
        public EGLSurface eglCreatePixmapSurface(EGLDisplay a0, EGLConfig a1, Object a2, int[] a3) {
            return null;
        }

        @Override
        public EGLSurface eglCreateWindowSurface(EGLDisplay a0, EGLConfig a1, Object a2, int[] a3) {
            return null;
        }

        @Override
        public boolean eglDestroyContext(EGLDisplay a0, EGLContext a1) {
            return false;
        }

        @Override
        public boolean eglDestroySurface(EGLDisplay a0, EGLSurface a1) {
            return false;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay a0, EGLConfig a1, int a2, int[] a3) {
            // Writes the answer into the first slot of the output array, which is where the caller
            // reads it.
            a3[0] = a2 == EGL10.EGL_NATIVE_RENDERABLE ? GL10.GL_TRUE
                    : a2 == EGL10.EGL_TRANSPARENT_TYPE ? EGL10.EGL_NONE : a2 == EGL10.EGL_RED_SIZE ? 8 : 77;
            return true;
        }

        @Override
        public boolean eglGetConfigs(EGLDisplay a0, EGLConfig[] a1, int a2, int[] a3) {
            return false;
        }

        @Override
        public EGLContext eglGetCurrentContext() {
            return null;
        }

        @Override
        public EGLDisplay eglGetCurrentDisplay() {
            return null;
        }

        @Override
        public EGLSurface eglGetCurrentSurface(int a0) {
            return null;
        }

        @Override
        public EGLDisplay eglGetDisplay(Object a0) {
            return null;
        }

        @Override
        public int eglGetError() {
            return 0;
        }

        @Override
        public boolean eglInitialize(EGLDisplay a0, int[] a1) {
            return false;
        }

        @Override
        public boolean eglMakeCurrent(EGLDisplay a0, EGLSurface a1, EGLSurface a2, EGLContext a3) {
            return false;
        }

        @Override
        public boolean eglQueryContext(EGLDisplay a0, EGLContext a1, int a2, int[] a3) {
            return false;
        }

        @Override
        public String eglQueryString(EGLDisplay a0, int a1) {
            return null;
        }

        @Override
        public boolean eglQuerySurface(EGLDisplay a0, EGLSurface a1, int a2, int[] a3) {
            return false;
        }

        @Override
        public boolean eglReleaseThread() {
            return false;
        }

        @Override
        public boolean eglSwapBuffers(EGLDisplay a0, EGLSurface a1) {
            return false;
        }

        @Override
        public boolean eglTerminate(EGLDisplay a0) {
            return false;
        }

        @Override
        public boolean eglWaitGL() {
            return false;
        }

        @Override
        public boolean eglWaitNative(int a0, Object a1) {
            return false;
        }
    }

    /**
     * Builds a GL10 with a java.lang.reflect.Proxy, so no method has to be written out by hand.
     */
    private static GL10 gl(String aRenderer) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glGetString")) {
                        // The name constant arrives boxed as an Integer, and only GL_RENDERER
                        // returns the given name.
                        return (Integer) args[0] == GL10.GL_RENDERER ? aRenderer : "text";
                    }
                    // Writes 1 and 64 into the first two slots, which printConfigInfo logs as the
                    // aliased point size range.
                    if (method.getName().equals("glGetIntegerv")) {
                        ((int[]) args[1])[0] = 1;
                        ((int[]) args[1])[1] = 64;
                    }
                    // Every other GL call, and every call after the integer query, returns null.
                    return null;
                });
    }

    @Test
    public void rendererChoosesTheQuality() {
        // Adreno counts as high performance; Mali and a null renderer string do not.
        RenderQualityChooser.init(gl("Adreno (TM) 330"));
        assertTrue(RenderQualityChooser.isHighPerfRenderer());
        RenderQualityChooser.init(gl("Mali-400 MP"));
        assertFalse(RenderQualityChooser.isHighPerfRenderer());
        RenderQualityChooser.init(gl(null));
        assertFalse(RenderQualityChooser.isHighPerfRenderer());
    }

    @Test
    public void configInfoIsLogged() {
        // With a null config nothing is logged, even the renderer line.
        OpenGLUtil.printConfigInfo(null, gl("none"));
        assertTrue(ShadowLog.getLogsForTag("Ski OpenGLUtil").isEmpty());

        EGLContext.sEgl = new ConfigEGL();
        OpenGLUtil.printConfigInfo(new EGLConfig() {
        }, gl("PowerVR SGX 540"));

        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ski OpenGLUtil")) {
            lines.add(item.msg);
        }
        assertTrue(lines.contains("Renderer is: PowerVR SGX 540"));
        // The two values written by the proxy's glGetIntegerv, joined by a comma.
        assertTrue(lines.contains("GL_ALIASED_POINT_SIZE_RANGE  = 1, 64"));
        // Plain attributes print as numbers: red is 8, and samples falls through to the default
        // 77.
        assertTrue(lines.contains("EGL_RED_SIZE  = 8"));
        assertTrue(lines.contains("EGL_SAMPLES  = 77"));
        // These two attributes print as symbolic names instead of numbers.
        assertTrue(lines.contains("EGL_NATIVE_RENDERABLE = GL_TRUE"));
        assertTrue(lines.contains("EGL_TRANSPARENT_TYPE = EGL_NONE"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxRoundsAtTheDensity() {
        // 3 dp times 1.5 is 4.5, which rounds up to 5 pixels; 0 dp stays 0.
        assertEquals(5, OpenGLUtil.dpToPx(RuntimeEnvironment.getApplication(), 3));
        assertEquals(0, OpenGLUtil.dpToPx(RuntimeEnvironment.getApplication(), 0));
    }
}

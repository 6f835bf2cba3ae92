/*
 * Gives tests a settable EGL: getEGL returns whatever was last put in sEgl, and null until a test
 * sets it.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Test stand-in for the platform's EGLContext, which loads native EGL this machine lacks. Test
 * classes come first on the class path, so OpenGLUtil gets the EGL a test sets here.
 */
public abstract class EGLContext {
    public static EGL sEgl;

    public static EGL getEGL() {
        return sEgl;
    }

    public abstract GL getGL();
}

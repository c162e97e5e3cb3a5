package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Stand-in for the device's GPU (no GPU exists here): a Robolectric shadow of libGDX's
 * AndroidGraphics that reports a GLES 2 device and installs a GL20 that draws nothing. Everything
 * else in AndroidGraphics runs as it is.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject
    private AndroidGraphics graphics;

    @Implementation
    protected boolean checkGL20() {
        // Always reports GLES 2 support, unlike libGDX, which checks the device's EGL configs.
        return true;
    }

    @Implementation
    protected void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, EGLConfig config) {
        // Ignores both arguments and only installs the GL that draws nothing, unlike libGDX, which
        // wraps the device's GL and also resets display metrics and managed resources.
        GL20 gl20 = nullGL();
        graphics.gl = gl20;
        graphics.gl20 = gl20;
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
    }

    /**
     * A GL that draws nothing: objects get non-zero handles, and shaders and programs report success.
     */
    static GL20 nullGL() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        ((IntBuffer) args[2]).put(0, 1);
                    } else if (name.startsWith("glGen") && args != null && args.length == 2) {
                        IntBuffer ids = (IntBuffer) args[1];
                        for (int i = ids.position(); i < ids.limit(); i++) {
                            ids.put(i, 1);
                        }
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return 1;
                    } else if (type == boolean.class) {
                        return false;
                    } else if (type == String.class) {
                        return "";
                    }
                    return null;
                });
    }
}

package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in (test class path only, never in the app): replaces the platform class whose
 * getEGL() is native. Its EGL reports one matching config, so libGDX's GL ES 2.0 check passes;
 * every other call does nothing.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("eglChooseConfig")) {
                        ((int[]) args[4])[0] = 1;
                    }
                    // Displays, configs, surfaces and contexts come back null here, while the
                    // platform's EGL returns handle objects.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE
                            : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}

// Stand-in for the libGDX Android backend of the maker's host: sets up libGDX in this process
// (natives, files, headless graphics, a GL renderer stand-in that draws nothing, and an application
// that logs to stdout and keeps the lines).
package com.obmebex.lib.gdx.android;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class GdxHost {

    /** Every line the engine logged since the host started. */
    public static final List<String> log = new ArrayList<String>();

    public static void setup() {
        log.clear();
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        Gdx.graphics = new MockGraphics();
        Gdx.gl = Gdx.gl20 = proxy(GL20.class, new InvocationHandler() {
            @Override
            public Object invoke(Object gl, Method method, Object[] args) {
                String name = method.getName();
                if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                        && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                return method.getReturnType() == int.class ? 1 : answer(gl, method, args);
            }
        });
        Gdx.app = proxy(Application.class, new InvocationHandler() {
            @Override
            public Object invoke(Object app, Method method, Object[] args) {
                String name = method.getName();
                // Log, error and debug lines go to standard output and the log list, whereas
                // libGDX's Android backend writes to the Android log; debug lines print whatever
                // the log level, and a throwable argument is dropped.
                if ((name.equals("log") || name.equals("error") || name.equals("debug")) && args.length >= 2) {
                    String line = "[" + args[0] + "] " + args[1];
                    log.add(line);
                    System.out.println(line);
                    return null;
                }
                // getType answers HeadlessDesktop, where the Android backend gives Android.
                return name.equals("getType") ? Application.ApplicationType.HeadlessDesktop : answer(app, method, args);
            }
        });
    }

    private static Object answer(Object proxy, Method method, Object[] args) {
        Class<?> type = method.getReturnType();
        switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "GdxHost stand-in";
            default: break;
        }
        if (type == String.class) return "";
        if (type == boolean.class) return false;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == int.class || type == short.class || type == byte.class) return 0;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}

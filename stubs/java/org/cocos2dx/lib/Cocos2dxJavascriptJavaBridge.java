package org.cocos2dx.lib;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's JS bridge. evalString is the game's JS engine: it prints and keeps the JS
 * the app sends. callStaticMethod is the game's side of the reflection bridge: it calls a static Java
 * method by class and method name, converting each argument to the parameter's type.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static int evalString(String js) {
        System.out.println("JS <- " + js);
        evaluated.add(js);
        return 1;
    }

    public static Object callStaticMethod(String className, String methodName, Object... args) throws Exception {
        for (Method m : Class.forName(className.replace('/', '.')).getMethods()) {
            if (!m.getName().equals(methodName) || !Modifier.isStatic(m.getModifiers())
                    || m.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = m.getParameterTypes()[i];
                Object a = args[i];
                if (a == null || type.isInstance(a)) {
                    values[i] = a;
                } else if (type == int.class || type == Integer.class) {
                    values[i] = a instanceof Number ? ((Number) a).intValue() : Integer.parseInt(a.toString());
                } else if (type == boolean.class || type == Boolean.class) {
                    values[i] = Boolean.parseBoolean(a.toString());
                } else {
                    values[i] = a.toString();
                }
            }
            return m.invoke(null, values);
        }
        throw new NoSuchMethodException(className + "." + methodName + " with " + args.length + " arguments");
    }
}

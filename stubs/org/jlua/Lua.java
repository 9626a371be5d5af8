/*
 * Stand-in for JLua's Lua state (a JNI binding that no registry serves). It hands on to LuaJ
 * (org.luaj:luaj-jse): scripts run in LuaJ globals, Java objects and methods are registered as
 * globals, and createProxy turns a global Lua table into an implementation of a Java interface whose
 * methods call the table's functions. Java classes reached through luajava pass the object checker.
 */
package org.jlua;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class Lua {
    private Globals globals = withAppClasses(JsePlatform.standardGlobals());
    private SimpleJavaObjectChecker checker;
    private String lastExceptionStackTrace;

    /** luajava finds classes with the app's class loader (LuaJ's own asks the system's). */
    private static Globals withAppClasses(Globals globals) {
        globals.load(new AppLuajava());
        return globals;
    }

    /** Public, as LuaJ makes one of each library function by reflection. */
    public static class AppLuajava extends LuajavaLib {
        public AppLuajava() {
        }

        @Override
        protected Class classForName(String name) throws ClassNotFoundException {
            return Class.forName(name, true, Lua.class.getClassLoader());
        }
    }

    public void setJavaObjectChecker(SimpleJavaObjectChecker checker) {
        this.checker = checker;
        LuaValue luajava = globals.get("luajava");
        for (String name : new String[] {"bindClass", "newInstance", "new", "createProxy"}) {
            LuaValue original = luajava.get(name);
            luajava.set(name, new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    String className = args.arg1().isstring() ? args.arg1().tojstring() : null;
                    if (className != null && !checker.isAllowed(className)) {
                        throw new LuaError("access to class " + className + " is not allowed");
                    }
                    return original.invoke(args);
                }
            });
        }
    }

    public void setPackagePath(String path) {
        globals.get("package").set("path", path);
    }

    public void registerGlobal(String name, Object object) throws LuaException {
        checkClass(object.getClass());
        globals.set(name, CoerceJavaToLua.coerce(object));
    }

    public void registerMethod(String luaName, Object target, String javaName, Class<?>... parameterTypes) throws LuaException {
        checkClass(target.getClass());
        final Method method;
        try {
            method = target.getClass().getMethod(javaName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new LuaException("no method " + javaName + " in " + target.getClass().getName());
        }
        globals.set(luaName, new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < javaArgs.length; i++) {
                    javaArgs[i] = CoerceLuaToJava.coerce(args.arg(i + 1), parameterTypes[i]);
                }
                try {
                    return CoerceJavaToLua.coerce(method.invoke(target, javaArgs));
                } catch (ReflectiveOperationException e) {
                    throw new LuaError(e.getCause() != null ? e.getCause() : e);
                }
            }
        });
    }

    public void doFile(String path) throws LuaException {
        try {
            globals.loadfile(path).call();
        } catch (LuaError e) {
            throw failure(e);
        }
    }

    public Object createProxy(String globalName, String interfaceName) throws LuaException, ClassNotFoundException {
        Class<?> type = Class.forName(interfaceName);
        LuaValue table = globals.get(globalName);
        if (!(table instanceof LuaTable)) {
            throw new LuaException("global " + globalName + " is not a table");
        }
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(table, args);
            }
            LuaValue function = table.get(method.getName());
            if (!function.isfunction()) {
                throw new LuaException(globalName + "." + method.getName() + " is not a function");
            }
            LuaValue[] luaArgs = new LuaValue[args == null ? 0 : args.length];
            for (int i = 0; i < luaArgs.length; i++) {
                luaArgs[i] = CoerceJavaToLua.coerce(args[i]);
            }
            Varargs result;
            try {
                result = function.invoke(LuaValue.varargsOf(luaArgs));
            } catch (LuaError e) {
                throw failure(e);
            }
            return method.getReturnType() == void.class ? null : CoerceLuaToJava.coerce(result.arg1(), method.getReturnType());
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    public void release() {
        globals = JsePlatform.standardGlobals();
    }

    public String getLastExceptionStackTrace() {
        return lastExceptionStackTrace;
    }

    public void clearLastExceptionStackTrace() {
        lastExceptionStackTrace = null;
    }

    private LuaException failure(LuaError e) {
        lastExceptionStackTrace = e.getCause() != null ? "\n" + e.getCause() : null;
        return new LuaException(e.getMessage());
    }

    private void checkClass(Class<?> type) throws LuaException {
        if (checker != null && !checker.isAllowed(type.getName())) {
            throw new LuaException("class " + type.getName() + " is not allowed");
        }
    }
}

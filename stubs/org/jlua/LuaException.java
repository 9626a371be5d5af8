/* Stand-in for JLua's LuaException (the JNI Lua binding is not served); see Lua. */
package org.jlua;

public class LuaException extends Exception {
    public LuaException(String message) {
        super(message);
    }
}

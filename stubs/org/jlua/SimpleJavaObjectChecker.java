/*
 * Stand-in for JLua's SimpleJavaObjectChecker: decides which Java classes a Lua script may reach,
 * by package prefix (disallowed first, also a class named whole, then allowed).
 */
package org.jlua;

public class SimpleJavaObjectChecker {
    private final String[] allowed;
    private final String[] disallowed;

    public SimpleJavaObjectChecker(String[] allowed, String[] disallowed) {
        this.allowed = allowed;
        this.disallowed = disallowed;
    }

    public boolean isAllowed(String className) {
        for (String prefix : disallowed) {
            if (className.equals(prefix) || className.startsWith(prefix + ".")) return false;
        }
        for (String prefix : allowed) {
            if (className.startsWith(prefix + ".")) return true;
        }
        return false;
    }
}

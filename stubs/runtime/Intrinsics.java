/*
 * Stand-in for the Kotlin runtime checks (kotlin.jvm.internal.Intrinsics, kotlin.io.FilesKt, the
 * launch builder of kotlinx.coroutines) under the renamed names that the decompiled code calls. The
 * checks take (name, value), the order the code uses; they throw what Kotlin's own checks throw.
 */
package runtime;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class Intrinsics {
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static Job launch(CoroutineScope scope, Function2 block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static void checkMainThread(String message) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    // The same checks under the other names that the code calls them by.
    public static void checkParameter(String name, Object value) { checkNotNullParameter(name, value); }
    public static void checkParameterNotNull(String name, Object value) { checkNotNullParameter(name, value); }
    public static void requireParameter(String name, Object value) { checkNotNullParameter(name, value); }
    public static void f(String name, Object value) { checkNotNullParameter(name, value); }
    public static void checkExpressionValue(String expression, Object value) { checkNotNullExpressionValue(expression, value); }
    public static void checkExpressionNotNull(String expression, Object value) { checkNotNullExpressionValue(expression, value); }
    public static void checkExpression(String expression, Object value) { checkNotNullExpressionValue(expression, value); }
    public static void e(String expression, Object value) { checkNotNullExpressionValue(expression, value); }
    public static void c(Object value) { checkNotNull(value); }
    public static boolean a(Object first, Object second) { return areEqual(first, second); }
    public static void throwUninitializedProperty(String name) { throwUninitializedPropertyAccessException(name); }
    public static void throwUninitialized(String name) { throwUninitializedPropertyAccessException(name); }
    public static void w(String name) { throwUninitializedPropertyAccessException(name); }
    public static Job launchInScope(CoroutineScope scope, Function2 block) { return launch(scope, block); }
    public static Job n(CoroutineScope scope, Function2 block) { return launch(scope, block); }
    public static String q(File file) throws IOException { return readText(file); }
    public static void A(File file, String text) throws IOException { writeText(file, text); }
}

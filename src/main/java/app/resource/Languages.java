/*
 * Loads three language string arrays from app resources once, when the class is first used:
 * display names, codes, and a second code list. Nothing here checks that the arrays are the same
 * length, so matching entries across them by index relies on the resource files.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.MyApplication;
import com.rentevan.R;

import app.core.AppContext;

public abstract class Languages {
    public static final String[] languageNames;
    public static final String[] languageCodes;
    public static final String[] languageCodesAlt;

    static {
        AppContext appContext = MyApplication.Companion;
        // The application context must be available when this class loads. Each Intrinsics check
        // throws if an array came back null.
        String[] strings = AppContext.getContext().getResources().getStringArray(R.array.languages_names);
        Intrinsics.checkNotNullExpressionValue(strings, "appContext.resources.get\u2026(R.array.languages_names)");
        languageNames = strings;

        strings = AppContext.getContext().getResources().getStringArray(R.array.languages_codes);
        Intrinsics.checkNotNullExpressionValue(strings, "appContext.resources.get\u2026(R.array.languages_codes)");
        languageCodes = strings;

        strings = AppContext.getContext().getResources().getStringArray(R.array.languages_codes_2);
        Intrinsics.checkNotNullExpressionValue(strings, "appContext.resources.get\u2026.array.languages_codes_2)");
        languageCodesAlt = strings;
    }
}

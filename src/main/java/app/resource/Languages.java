package app.resource;

import com.rentevan.MyApplication;
import com.rentevan.R;

import app.core.AppContext;
import checks.Intrinsics;

/**
 * Three language arrays read from resources once, on first use of the class, which needs the
 * application context to exist.
 */
public abstract class Languages {
    public static final String[] languageNames;
    public static final String[] languageCodes;
    public static final String[] languageCodesAlt;

    static {
        AppContext appContext = MyApplication.Companion;
        String[] strings = AppContext.getContext().getResources().getStringArray(R.array.languages_names);
        // Each check fails at once if the resources return a null array, before it is stored.
        Intrinsics.checkNotNullExpressionValue("appContext.resources.get\u2026(R.array.languages_names)", strings);
        languageNames = strings;

        strings = AppContext.getContext().getResources().getStringArray(R.array.languages_codes);
        Intrinsics.checkNotNullExpressionValue("appContext.resources.get\u2026(R.array.languages_codes)", strings);
        languageCodes = strings;

        strings = AppContext.getContext().getResources().getStringArray(R.array.languages_codes_2);
        Intrinsics.checkNotNullExpressionValue("appContext.resources.get\u2026.array.languages_codes_2)", strings);
        languageCodesAlt = strings;
    }
}

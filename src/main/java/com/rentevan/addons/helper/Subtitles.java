/*
 * Static helper for subtitle languages: a stateless singleton exposing the subtitles data classes
 * as Class constants. It also provides a converter that rewrites a comma-separated list of
 * language codes into their two-letter forms.
 */
package com.rentevan.addons.helper;

import kotlin.jvm.internal.Intrinsics;

import com.rentevan.R;
import com.rentevan.addons.datatypes.subtitles.SubtitlesError;
import com.rentevan.addons.datatypes.subtitles.SubtitlesList;
import com.rentevan.addons.datatypes.subtitles.SubtitlesResult;

import java.util.Map;

import app.core.AppContext;

public final class Subtitles {
    public static final Subtitles INSTANCE = new Subtitles();
    public static final Class<?> SubtitlesError = SubtitlesError.class;
    public static final Class<?> SubtitlesList = SubtitlesList.class;
    public static final Class<?> SubtitlesResult = SubtitlesResult.class;

    private Subtitles() {
    }

    public static final String to2LetterLanguages(final String langs) {
        Intrinsics.checkNotNullParameter(langs, "langs");
        // Pairs the two resource arrays by position into a map from each code to its two-letter
        // form. zip stops at the shorter array, and for a repeated code the last pair wins. The
        // map is rebuilt on every call.
        final Map mapping = kotlin.collections.MapsKt.toMap(kotlin.collections.ArraysKt.zip(AppContext.getContext().getResources().getStringArray(R.array.languages_codes), AppContext.getContext().getResources().getStringArray(R.array.languages_codes_2)));

        // Replaces each language code with its two-letter form, keeping codes without one
        final class LanguageMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            private final Map<String, String> mapping;

            LanguageMapper(Map<String, String> mapping) {
                super(1);
                this.mapping = mapping;
            }

            public final CharSequence invoke(String code) {
                Intrinsics.checkNotNullParameter(code, "it");
                String mapped = this.mapping.get(code);

                return mapped != null ? mapped : code;
            }

            @Override
            public Object invoke(Object code) {
                return invoke((String) code);
            }
        }

        // Splits on commas without trimming, maps each piece and rejoins with commas, with no
        // length limit. If the map holds X mapped to Y, "X,Z" becomes "Y,Z". A space after a comma
        // stays part of the code, so " X" would not match.
        return kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.text.StringsKt.split(langs, new String[]{","}, false, 0), ",", "", "", -1, "...", new LanguageMapper(mapping));
    }
}

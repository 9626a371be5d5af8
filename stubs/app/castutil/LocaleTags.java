/* Stand-in for the Cast framework's pattern of a language tag, under the renamed name the app reads. */
package app.castutil;

import java.util.regex.Pattern;

public final class LocaleTags {
    public static final Pattern TAG_PATTERN = Pattern.compile("[a-zA-Z]{2,8}(-[a-zA-Z0-9]{1,8})*");
}

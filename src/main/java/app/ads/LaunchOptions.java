/*
 * Bundles two flags, a language tag and an optional StringPair of credentials into a Parcelable
 * value with field-wise equality and hashing, and writes them to a Parcel as tagged fields. The
 * no-argument constructor takes the language from the device's default locale via defaultLanguage,
 * and sets both flags to false and credentials to null.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import app.tasks2.CastUtils;
import cast.media.parcel.TypedParcelCreator;
import parcel.BaseParcelable;
import proxy.MediaSource;

public final class LaunchOptions extends BaseParcelable
{
    /**
     * CREATOR is the factory Android looks up by name when unparcelling; here it is a
     * TypedParcelCreator chosen by the argument 26.
     */
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new TypedParcelCreator(26);
    public boolean androidReceiverCompatible;
    public StringPair credentials;
    /**
     * language is the only final field; the two flags and credentials can still be changed after
     * construction.
     */
    public final String language;
    public boolean relaunchIfRunning;

    public LaunchOptions()
    {
        this(false, defaultLanguage(), false, null);
    }

    // Language tag of the default locale: language, then country and variant if present, joined by '-'.
    private static String defaultLanguage()
    {
        Locale locale = Locale.getDefault();
        Pattern pattern = CastUtils.pattern;
        StringBuilder stringBuilder = new StringBuilder(20);
        stringBuilder.append(locale.getLanguage());
        String country = locale.getCountry();
        // An empty country or variant is skipped along with its dash, so language en with country
        // US gives en-US, and a locale with no country gives just en.
        if (!TextUtils.isEmpty(country))
        {
            stringBuilder.append('-');
            stringBuilder.append(country);
        }
        String variant = locale.getVariant();
        if (!TextUtils.isEmpty(variant))
        {
            stringBuilder.append('-');
            stringBuilder.append(variant);
        }
        return stringBuilder.toString();
    }

    public LaunchOptions(boolean relaunchIfRunning, String language,
                         boolean androidReceiverCompatible,
                         StringPair stringPair)
    {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.credentials = stringPair;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof LaunchOptions))
        {
            return false;
        }
        LaunchOptions launchOptions = (LaunchOptions)object;
        boolean relaunchIfRunning = launchOptions.relaunchIfRunning;
        // Equality covers all four fields, and hashCode hashes the same four, so equal options
        // also hash alike.
        return this.relaunchIfRunning == relaunchIfRunning && CastUtils.equal(this.language, launchOptions.language) && this.androidReceiverCompatible == launchOptions.androidReceiverCompatible && CastUtils.equal(this.credentials, launchOptions.credentials);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[] { Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible), this.credentials });
    }

    @Override
    public String toString()
    {
        // credentials are left out of this text.
        return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)", Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible));
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int n)
    {
        // An object header is opened, each field is written under its own id (2 relaunch flag, 3
        // language, 4 compatibility flag, 5 credentials), and the value n2 from beginObjectHeader
        // is passed back to finishObjectHeader to close the object.
        int n2 = MediaSource.beginObjectHeader(parcel, 20293);
        MediaSource.writeHeader(parcel, 2, 4);
        // Each boolean is written as an int of 1 or 0, after writeHeader for its field id.
        parcel.writeInt(this.relaunchIfRunning ? 1 : 0);
        MediaSource.writeString(parcel, 3, this.language);
        int androidReceiverCompatible = this.androidReceiverCompatible ? 1 : 0;
        MediaSource.writeHeader(parcel, 4, 4);
        parcel.writeInt(androidReceiverCompatible);
        // n, the flags given to writeToParcel, is passed on for the nested credentials.
        MediaSource.writeParcelable(parcel, 5, this.credentials, n);
        MediaSource.finishObjectHeader(parcel, n2);
    }
}

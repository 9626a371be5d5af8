/*
 * Rebuilds objects from an Android Parcel, choosing one result type per kind value fixed when the
 * creator is built: kinds 0 to 28 each select a type, and any other kind selects RequestEnvelope.
 * Most kinds read a field-tagged block. ParcelReader.readHeader gives the block's end position,
 * and a loop reads one int header per field and dispatches on it to a typed ParcelReader method.
 * Unknown ids are skipped, finishHeader closes the block, and the collected values go to the
 * type's constructor. Kinds 10 to 18 read a presence int, a length and raw bytes, which a static
 * parse method turns into a wrapped result. Kind 9 hands the parcel to its constructor, and
 * newArray mirrors the same kind-to-type mapping.
 */
package app.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.m0_2;
import com.google.android.gms.internal.cast.n0_2;
import com.google.android.gms.internal.cast.s0_2;
import com.google.android.gms.internal.cast.u0_2;
import com.google.android.gms.internal.cast_tv.a0_2;
import com.google.android.gms.internal.cast_tv.a3_2;
import com.google.android.gms.internal.cast_tv.b0_2;
import com.google.android.gms.internal.cast_tv.c1_2;
import com.google.android.gms.internal.cast_tv.d1_2;
import com.google.android.gms.internal.cast_tv.e0_2;
import com.google.android.gms.internal.cast_tv.e1_2;
import com.google.android.gms.internal.cast_tv.f1_2;
import com.google.android.gms.internal.cast_tv.g0_2;
import com.google.android.gms.internal.cast_tv.g1_2;
import com.google.android.gms.internal.cast_tv.h1_2;
import com.google.android.gms.internal.cast_tv.i0_2;
import com.google.android.gms.internal.cast_tv.i1_2;
import com.google.android.gms.internal.cast_tv.j2_2;
import com.google.android.gms.internal.cast_tv.r0_2;
import com.google.android.gms.internal.cast_tv.t0_2;
import com.google.android.gms.internal.cast_tv.u4_2;

import app.analytics.MediaMetadata;
import app.analytics.Bundleholder;
import app.analytics.AdBreakInfo;
import app.analytics.StreamInfo;
import app.analytics.TrackInfo;
import app.analytics.MediaInfo2;
import app.analytics.MediaQueueItem;
import app.channel.ChannelInfo;
import app.channel.EventInfo;
import app.signin.AuthResponse;
import app.signin.ScopeResult;
import app.signin.ChannelMessage;
import app.signin.RequestEnvelope;
import cast.media.parcel.MediaSessionRequestData;
import app.parcel.io.ParcelReader;

import java.util.ArrayList;

// Creates parcelables of several types; the type is selected by kind.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects which type both createFromParcel and newArray produce. It is final and set once, so
     * a given creator instance always builds the same type. Values 0 to 28 pick a specific branch,
     * and every other value, negative ones included, reaches the default branch that yields
     * RequestEnvelope.
     */
    public final int kind;

    /**
     * Accepts any int without a range check. An unlisted kind is not rejected; it selects the
     * RequestEnvelope branch in both switch statements, so a wrong kind shows up later as an
     * unexpected type rather than as an error here.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reads one object starting at the parcel's current data position. In the block-based kinds,
     * fields may arrive in any order and a missing field keeps the default assigned before its
     * loop. A repeated field id overwrites the earlier value because the loop just reassigns. An
     * unrecognised id is skipped, so a writer that emits extra fields can still be read.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Kind is switched on only here and in newArray, so adding a kind means adding a matching
        // case to both switches with the same result class.
        switch (this.kind) {
            case 0:
                // readHeader returns the data position where this object's block ends. The loop
                // keeps reading while dataPosition is below that bound, so fields are consumed
                // only up to it and whatever follows the object in the parcel is left for the
                // caller.
                int end = ParcelReader.readHeader(parcel);
                String str = null;
                IBinder binder = null;
                boolean z = false;
                boolean z2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits, and those select the
                    // field; for example, a header of 0x00080003 becomes 3 and takes case 3. The
                    // full header int is still handed to the reader together with the parcel.
                    switch ((char) header) {
                        case 1:
                            str = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            binder = ParcelReader.readBinder(parcel, header);
                            break;
                        case 3:
                            z = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            z2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            // An unknown id goes to skipUnknownField with its header so the
                            // position moves past that field and the loop reaches the next header
                            // instead of stopping at the unfamiliar one.
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // finishHeader receives the same end bound once the loop has stopped, closing the
                // block after the last field that was read.
                ParcelReader.finishHeader(parcel, end);
                // Arguments follow field ids 1 to 4 in order. When a field is absent, the string
                // and binder stay null and both booleans stay false.
                return new ListenerRemote(str, binder, z, z2);
            case 1:
                int end2 = ParcelReader.readHeader(parcel);
                String str1 = null;
                ArrayList arrayList = null;
                // Field 2 carries the byte array and field 3 the list. The constructor below takes
                // string, bytes, list, which is id order 1, 2, 3 rather than the order in which
                // the locals are declared.
                byte[] bytes = null;
                while (parcel.dataPosition() < end2) {
                    int header2 = parcel.readInt();
                    switch ((char) header2) {
                        case 1:
                            str1 = ParcelReader.readString(parcel, header2);
                            break;
                        case 2:
                            bytes = ParcelReader.readByteArray(parcel, header2);
                            break;
                        case 3:
                            arrayList = ParcelReader.readList(parcel, header2);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header2);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end2);
                return new l0_2(str1, bytes, arrayList);
            case 2:
                int end3 = ParcelReader.readHeader(parcel);
                ArrayList arrayList2 = null;
                boolean z3 = false;
                boolean z4 = false;
                while (parcel.dataPosition() < end3) {
                    int header3 = parcel.readInt();
                    switch ((char) header3) {
                        case 1:
                            // Field 1 is a list whose elements are rebuilt one by one through
                            // l0_2.CREATOR, the same class kind 1 returns. It stays null, not
                            // empty, if the field never appears.
                            arrayList2 = ParcelReader.readTypedList(parcel, header3, l0_2.CREATOR);
                            break;
                        case 2:
                            z4 = ParcelReader.readBoolean(parcel, header3);
                            break;
                        case 3:
                            z3 = ParcelReader.readBoolean(parcel, header3);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header3);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end3);
                // Field 2 lands in z4 and field 3 in z3, and the constructor gets z4 then z3. That
                // is field order, so the swapped local numbering does not swap the values.
                return new m0_2(arrayList2, z4, z3);
            case 3:
                int end4 = ParcelReader.readHeader(parcel);
                boolean z5 = false;
                int i = 0;
                while (parcel.dataPosition() < end4) {
                    int header4 = parcel.readInt();
                    switch ((char) header4) {
                        case 2:
                            z5 = ParcelReader.readBoolean(parcel, header4);
                            break;
                        case 3:
                            i = ParcelReader.readInt(parcel, header4);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header4);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end4);
                // Field ids here start at 2, so a field 1 would be skipped. The constructor takes
                // the int from field 3 before the boolean from field 2, the reverse of id order.
                return new n0_2(i, z5);
            case 4:
                int end5 = ParcelReader.readHeader(parcel);
                boolean z6 = false;
                boolean z7 = false;
                int i2 = 0;
                while (parcel.dataPosition() < end5) {
                    int header5 = parcel.readInt();
                    switch ((char) header5) {
                        case 2:
                            z6 = ParcelReader.readBoolean(parcel, header5);
                            break;
                        case 3:
                            z7 = ParcelReader.readBoolean(parcel, header5);
                            break;
                        case 4:
                            i2 = ParcelReader.readInt(parcel, header5);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header5);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end5);
                // s0_2 here is the imported internal.cast class. Kind 10 returns a different class
                // with the same simple name, which is why that branch spells out its full package.
                return new s0_2(i2, z6, z7);
            case 5:
                int end6 = ParcelReader.readHeader(parcel);
                int i3 = 0;
                boolean z8 = false;
                ArrayList arrayList3 = null;
                int i4 = 0;
                String str2 = null;
                boolean z9 = false;
                while (parcel.dataPosition() < end6) {
                    int header6 = parcel.readInt();
                    switch ((char) header6) {
                        case 2:
                            i3 = ParcelReader.readInt(parcel, header6);
                            break;
                        case 3:
                            z8 = ParcelReader.readBoolean(parcel, header6);
                            break;
                        case 4:
                            // Field 4 is a list of strings that stays null rather than empty when
                            // absent.
                            arrayList3 = ParcelReader.readStringList(parcel, header6);
                            break;
                        case 5:
                            i4 = ParcelReader.readInt(parcel, header6);
                            break;
                        case 6:
                            str2 = ParcelReader.readString(parcel, header6);
                            break;
                        case 7:
                            z9 = ParcelReader.readBoolean(parcel, header6);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header6);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end6);
                // Arguments follow field ids 2 through 7 in ascending order; ints and booleans
                // default to 0 and false.
                return new u0_2(i3, z8, arrayList3, i4, str2, z9);
            case 6:
                int end7 = ParcelReader.readHeader(parcel);
                ArrayList arrayList4 = null;
                ArrayList arrayList5 = null;
                ArrayList arrayList8 = null;
                while (parcel.dataPosition() < end7) {
                    int header7 = parcel.readInt();
                    switch ((char) header7) {
                        case 1:
                            // Field 1 holds MediaTrack objects rebuilt with the platform's
                            // MediaTrack.CREATOR, while fields 2 and 3 are integer lists. The
                            // constructor takes them in id order 1, 2, 3 even though the local
                            // names are numbered 5, 4, 8.
                            arrayList5 = ParcelReader.readTypedList(parcel, header7, MediaTrack.CREATOR);
                            break;
                        case 2:
                            arrayList4 = ParcelReader.readIntegerList(parcel, header7);
                            break;
                        case 3:
                            arrayList8 = ParcelReader.readIntegerList(parcel, header7);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header7);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end7);
                return new u4_2(arrayList5, arrayList4, arrayList8);
            case 7:
                int end8 = ParcelReader.readHeader(parcel);
                MediaError mediaError = null;
                while (parcel.dataPosition() < end8) {
                    int header8 = parcel.readInt();
                    // Only field 1 is recognised and every other id is skipped. If field 1 never
                    // appears, the result wraps a null MediaError.
                    if (((char) header8) != 1) {
                        ParcelReader.skipUnknownField(parcel, header8);
                    } else {
                        mediaError = (MediaError) ParcelReader.readParcelable(parcel, header8, MediaError.CREATOR);
                    }
                }
                ParcelReader.finishHeader(parcel, end8);
                // The result class is written with its full package because no import binds the
                // simple name n_2.
                return new com.google.android.gms.internal.cast_tv.n_2(mediaError);
            case 8:
                int end9 = ParcelReader.readHeader(parcel);
                MediaError mediaError2 = null;
                MediaSessionRequestData mediaSessionRequestData = null;
                while (parcel.dataPosition() < end9) {
                    int header9 = parcel.readInt();
                    switch ((char) header9) {
                        case 2:
                            mediaSessionRequestData = (MediaSessionRequestData) ParcelReader.readParcelable(parcel, header9, MediaSessionRequestData.CREATOR);
                            break;
                        case 3:
                            mediaError2 = (MediaError) ParcelReader.readParcelable(parcel, header9, MediaError.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header9);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end9);
                // The constructor takes the value from field 2 before the one from field 3. Either
                // stays null when absent, and a field 1 would be skipped as unknown.
                return new com.google.android.gms.internal.cast_tv.o_2(mediaSessionRequestData, mediaError2);
            case 9:
                // No header is read for this kind. The parcel, still positioned at the object's
                // start, goes straight to the r0_2 constructor, so whatever layout that class
                // expects is read there rather than in this class.
                return new r0_2(parcel);
            case 10:
                // A leading int acts as a presence flag: zero or a negative value returns null
                // without reading anything further, so a writer must then omit the length and
                // bytes as well. For example, flag 1 followed by length 5 and a five-byte array
                // yields a five-byte buffer for the parser.
                if (parcel.readInt() > 0) {
                    // The buffer is sized from the int just read. Parcel.readByteArray(byte[])
                    // then reads its own length prefix and throws a RuntimeException if that
                    // differs from the array size, so the two lengths written before the bytes
                    // must agree.
                    byte[] bArr = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr);
                    try {
                        // The bytes go to a static parse method together with j2_2.a. The a3_2 it
                        // may throw is caught and turned into a null result, so callers of this
                        // kind must accept null both for an absent object and for bytes that fail
                        // to parse. The result class is fully qualified because the simple name
                        // s0_2 belongs to the internal.cast import used by kind 4.
                        return new com.google.android.gms.internal.cast_tv.s0_2(com.google.android.gms.internal.cast_tv.t_2.o(bArr, j2_2.a));
                    } catch (a3_2 e) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 11:
                // Same flag, length and bytes layout as kind 10, parsed by x_2.p and wrapped in
                // t0_2. A non-positive flag or an a3_2 from parsing both give null.
                if (parcel.readInt() > 0) {
                    byte[] bArr2 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr2);
                    try {
                        return new t0_2(com.google.android.gms.internal.cast_tv.x_2.p(bArr2, j2_2.a));
                    } catch (a3_2 e2) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 12:
                // Same flag, length and bytes layout as kind 10, parsed by a0_2.o and wrapped in
                // c1_2, with null on a non-positive flag or a parse failure.
                if (parcel.readInt() > 0) {
                    byte[] bArr3 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr3);
                    try {
                        return new c1_2(a0_2.o(bArr3, j2_2.a));
                    } catch (a3_2 e3) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 13:
                // Same layout as kind 10, parsed by b0_2.o into a d1_2 wrapper, with null on a
                // non-positive flag or a3_2.
                if (parcel.readInt() > 0) {
                    byte[] bArr4 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr4);
                    try {
                        return new d1_2(b0_2.o(bArr4, j2_2.a));
                    } catch (a3_2 e4) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 14:
                // Same layout as kind 10, parsed by e0_2.o into an e1_2 wrapper, with null on a
                // non-positive flag or a3_2.
                if (parcel.readInt() > 0) {
                    byte[] bArr5 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr5);
                    try {
                        return new e1_2(e0_2.o(bArr5, j2_2.a));
                    } catch (a3_2 e5) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 15:
                // Same layout as kind 10, parsed by g0_2.p into an f1_2 wrapper, with null on a
                // non-positive flag or a3_2.
                if (parcel.readInt() > 0) {
                    byte[] bArr6 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr6);
                    try {
                        return new f1_2(g0_2.p(bArr6, j2_2.a));
                    } catch (a3_2 e6) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 16:
                // Same layout as kind 10, parsed by i0_2.o into a g1_2 wrapper, with null on a
                // non-positive flag or a3_2.
                if (parcel.readInt() > 0) {
                    byte[] bArr7 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr7);
                    try {
                        return new g1_2(i0_2.o(bArr7, j2_2.a));
                    } catch (a3_2 e7) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 17:
                // Same layout as kind 10. The parser class is fully qualified because the simple
                // name m0_2 refers to the internal.cast import that kind 2 returns.
                if (parcel.readInt() > 0) {
                    byte[] bArr8 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr8);
                    try {
                        return new h1_2(com.google.android.gms.internal.cast_tv.m0_2.p(bArr8, j2_2.a));
                    } catch (a3_2 e8) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 18:
                // Same layout as kind 10. The parser class is fully qualified because the simple
                // name n0_2 refers to the internal.cast import that kind 3 returns.
                if (parcel.readInt() > 0) {
                    byte[] bArr9 = new byte[parcel.readInt()];
                    parcel.readByteArray(bArr9);
                    try {
                        return new i1_2(com.google.android.gms.internal.cast_tv.n0_2.o(bArr9, j2_2.a));
                    } catch (a3_2 e9) {
                        return null;
                    }
                } else {
                    return null;
                }
            case 19:
                int end10 = ParcelReader.readHeader(parcel);
                String str3 = null;
                String str4 = null;
                MediaQueueItem mediaQueueItem = null;
                // All three longs default to 0 and the boolean to false; the strings and nested
                // objects default to null.
                long j = 0;
                boolean z10 = false;
                String str5 = null;
                StreamInfo streamInfo = null;
                long j2 = 0;
                StreamInfo streamInfo2 = null;
                long j3 = 0;
                StreamInfo streamInfo3 = null;
                while (parcel.dataPosition() < end10) {
                    int header10 = parcel.readInt();
                    switch ((char) header10) {
                        case 2:
                            str3 = ParcelReader.readString(parcel, header10);
                            break;
                        case 3:
                            str4 = ParcelReader.readString(parcel, header10);
                            break;
                        case 4:
                            mediaQueueItem = (MediaQueueItem) ParcelReader.readParcelable(parcel, header10, MediaQueueItem.CREATOR);
                            break;
                        case 5:
                            j = ParcelReader.readLong(parcel, header10);
                            break;
                        case 6:
                            z10 = ParcelReader.readBoolean(parcel, header10);
                            break;
                        case 7:
                            str5 = ParcelReader.readString(parcel, header10);
                            break;
                        case 8:
                            streamInfo = (StreamInfo) ParcelReader.readParcelable(parcel, header10, StreamInfo.CREATOR);
                            break;
                        case 9:
                            j2 = ParcelReader.readLong(parcel, header10);
                            break;
                        case 10:
                            streamInfo2 = (StreamInfo) ParcelReader.readParcelable(parcel, header10, StreamInfo.CREATOR);
                            break;
                        case 11:
                            j3 = ParcelReader.readLong(parcel, header10);
                            break;
                        case 12:
                            streamInfo3 = (StreamInfo) ParcelReader.readParcelable(parcel, header10, StreamInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header10);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end10);
                // Arguments run in ascending field id order from 2 to 12. The three StreamInfo
                // values from fields 8, 10 and 12 are each rebuilt by StreamInfo.CREATOR and
                // alternate with the longs from fields 9 and 11.
                return new MediaMetadata(str3, str4, mediaQueueItem, j, z10, str5, streamInfo, j2, streamInfo2, j3, streamInfo3);
            case 20:
                int end11 = ParcelReader.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end11) {
                    int header11 = parcel.readInt();
                    // Only field 1 carries the Bundle, and the wrapper receives null when it is
                    // missing.
                    if (((char) header11) != 1) {
                        ParcelReader.skipUnknownField(parcel, header11);
                    } else {
                        bundle = ParcelReader.readBundle(parcel, header11);
                    }
                }
                ParcelReader.finishHeader(parcel, end11);
                return new Bundleholder(bundle);
            case 21:
                int end12 = ParcelReader.readHeader(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end12) {
                    int header12 = parcel.readInt();
                    // Here the Bundle is expected in field 2, not field 1 as in kind 20. A field 1
                    // would be skipped, so data written for one of these two kinds does not fill
                    // the other.
                    if (((char) header12) != 2) {
                        ParcelReader.skipUnknownField(parcel, header12);
                    } else {
                        bundle2 = ParcelReader.readBundle(parcel, header12);
                    }
                }
                ParcelReader.finishHeader(parcel, end12);
                return new AdBreakInfo(bundle2);
            case 22:
                int end13 = ParcelReader.readHeader(parcel);
                String str6 = null;
                AdBreakInfo adBreakInfo = null;
                String str7 = null;
                long j4 = 0;
                while (parcel.dataPosition() < end13) {
                    int header13 = parcel.readInt();
                    switch ((char) header13) {
                        case 2:
                            str6 = ParcelReader.readString(parcel, header13);
                            break;
                        case 3:
                            adBreakInfo = (AdBreakInfo) ParcelReader.readParcelable(parcel, header13, AdBreakInfo.CREATOR);
                            break;
                        case 4:
                            str7 = ParcelReader.readString(parcel, header13);
                            break;
                        case 5:
                            j4 = ParcelReader.readLong(parcel, header13);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header13);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end13);
                // Field 3 nests an AdBreakInfo read through AdBreakInfo.CREATOR. Arguments follow
                // ids 2 to 5, and the long defaults to 0 when absent.
                return new StreamInfo(str6, adBreakInfo, str7, j4);
            case 23:
                int end14 = ParcelReader.readHeader(parcel);
                String str8 = null;
                int i5 = 0;
                long j5 = 0;
                while (parcel.dataPosition() < end14) {
                    int header14 = parcel.readInt();
                    switch ((char) header14) {
                        case 1:
                            str8 = ParcelReader.readString(parcel, header14);
                            break;
                        case 2:
                            j5 = ParcelReader.readLong(parcel, header14);
                            break;
                        case 3:
                            i5 = ParcelReader.readInt(parcel, header14);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header14);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end14);
                // The constructor takes field 3 (int), then field 2 (long), then field 1 (string),
                // the reverse of id order, so a change to either side must be matched on the
                // other.
                return new TrackInfo(i5, j5, str8);
            case 24:
                int end15 = ParcelReader.readHeader(parcel);
                String str9 = null;
                String str10 = null;
                String str11 = null;
                // Float, Long and Double are boxed so that an absent field stays null and can be
                // told apart from zero. The int and the primitive long still default to 0.
                Float f = null;
                int i6 = 0;
                Long l = null;
                Double d = null;
                long j6 = 0;
                while (parcel.dataPosition() < end15) {
                    int header15 = parcel.readInt();
                    switch ((char) header15) {
                        case 1:
                            i6 = ParcelReader.readInt(parcel, header15);
                            break;
                        case 2:
                            str9 = ParcelReader.readString(parcel, header15);
                            break;
                        case 3:
                            j6 = ParcelReader.readLong(parcel, header15);
                            break;
                        case 4:
                            l = ParcelReader.readLongObject(parcel, header15);
                            break;
                        case 5:
                            // Field 5 is read inline. readSize takes the payload size from the
                            // header, and a size of 0 stands for a null Float. Any other size is
                            // passed to checkSize with the expected 4 before four bytes are read
                            // as a float, so a size of 4 yields a value and a size of 0 yields
                            // null.
                            int readSize = ParcelReader.readSize(parcel, header15);
                            if (readSize == 0) {
                                f = null;
                                break;
                            } else {
                                ParcelReader.checkSize(parcel, readSize, 4);
                                f = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 6:
                            str10 = ParcelReader.readString(parcel, header15);
                            break;
                        case 7:
                            str11 = ParcelReader.readString(parcel, header15);
                            break;
                        case 8:
                            d = ParcelReader.readDouble(parcel, header15);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header15);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end15);
                // Arguments follow field ids 1 through 8 in ascending order.
                return new MediaQueueItem(i6, str9, j6, l, f, str10, str11, d);
            case 25:
                int end16 = ParcelReader.readHeader(parcel);
                // Unlike most locals here, fields 25, 26, 31 and 36 default to the empty string,
                // not null, so an absent value still reaches MediaInfo2 as a non-null string.
                String str12 = "";
                String str13 = "";
                String str14 = "";
                String str15 = "";
                long j7 = 0;
                long j8 = 0;
                long j9 = 0;
                long j10 = 0;
                long j11 = 0;
                long j12 = 0;
                long j13 = 0;
                String str16 = null;
                String str17 = null;
                String str18 = null;
                String str19 = null;
                String str20 = null;
                String str21 = null;
                String str22 = null;
                Boolean bool = null;
                ArrayList arrayList6 = null;
                String str23 = null;
                String str24 = null;
                String str25 = null;
                // Field 11 defaults to -2147483648, the value of Integer.MIN_VALUE widened to
                // long, rather than to 0.
                long j14 = -2147483648L;
                // Fields 9 and 16 default to true while the other primitive booleans start false.
                // Field 30 defaults to 100, while the ints from fields 15 and 32 start at 0.
                boolean z11 = true;
                boolean z12 = false;
                int i7 = 0;
                boolean z13 = true;
                boolean z14 = false;
                boolean z15 = false;
                int i8 = 100;
                int i9 = 0;
                while (parcel.dataPosition() < end16) {
                    int header16 = parcel.readInt();
                    // Ids 1, 17, 20 and 33 have no case and go to skipUnknownField like any other
                    // unrecognised id.
                    switch ((char) header16) {
                        case 2:
                            str16 = ParcelReader.readString(parcel, header16);
                            break;
                        case 3:
                            str17 = ParcelReader.readString(parcel, header16);
                            break;
                        case 4:
                            str18 = ParcelReader.readString(parcel, header16);
                            break;
                        case 5:
                            str19 = ParcelReader.readString(parcel, header16);
                            break;
                        case 6:
                            j7 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 7:
                            j8 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 8:
                            str20 = ParcelReader.readString(parcel, header16);
                            break;
                        case 9:
                            z11 = ParcelReader.readBoolean(parcel, header16);
                            break;
                        case 10:
                            z12 = ParcelReader.readBoolean(parcel, header16);
                            break;
                        case 11:
                            j14 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 12:
                            str21 = ParcelReader.readString(parcel, header16);
                            break;
                        case 13:
                            j9 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 14:
                            j10 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 15:
                            i7 = ParcelReader.readInt(parcel, header16);
                            break;
                        case 16:
                            z13 = ParcelReader.readBoolean(parcel, header16);
                            break;
                        case 18:
                            z14 = ParcelReader.readBoolean(parcel, header16);
                            break;
                        case 19:
                            str22 = ParcelReader.readString(parcel, header16);
                            break;
                        case 21:
                            // Field 21 is read as a nullable Boolean, so when it is absent the
                            // constructor receives null rather than false.
                            bool = ParcelReader.readBooleanObject(parcel, header16);
                            break;
                        case 22:
                            j11 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 23:
                            arrayList6 = ParcelReader.readStringList(parcel, header16);
                            break;
                        case 24:
                            str23 = ParcelReader.readString(parcel, header16);
                            break;
                        case 25:
                            str12 = ParcelReader.readString(parcel, header16);
                            break;
                        case 26:
                            str13 = ParcelReader.readString(parcel, header16);
                            break;
                        case 27:
                            str24 = ParcelReader.readString(parcel, header16);
                            break;
                        case 28:
                            z15 = ParcelReader.readBoolean(parcel, header16);
                            break;
                        case 29:
                            j12 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 30:
                            i8 = ParcelReader.readInt(parcel, header16);
                            break;
                        case 31:
                            str14 = ParcelReader.readString(parcel, header16);
                            break;
                        case 32:
                            i9 = ParcelReader.readInt(parcel, header16);
                            break;
                        case 34:
                            j13 = ParcelReader.readLong(parcel, header16);
                            break;
                        case 35:
                            str25 = ParcelReader.readString(parcel, header16);
                            break;
                        case 36:
                            str15 = ParcelReader.readString(parcel, header16);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header16);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end16);
                // Arguments run in ascending field id order from 2 to 36, leaving out the
                // unhandled ids 17, 20 and 33. The local names are numbered differently, so they
                // are no guide to argument position.
                return new MediaInfo2(str16, str17, str18, str19, j7, j8, str20, z11, z12, j14, str21, j9, j10, i7, z13, z14, str22, bool, j11, arrayList6, str23, str12, str13, str24, z15, j12, i8, str14, i9, j13, str25, str15);
            case 26:
                int end17 = ParcelReader.readHeader(parcel);
                int i10 = 0;
                int i11 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end17) {
                    int header17 = parcel.readInt();
                    switch ((char) header17) {
                        case 1:
                            i10 = ParcelReader.readInt(parcel, header17);
                            break;
                        case 2:
                            i11 = ParcelReader.readInt(parcel, header17);
                            break;
                        case 3:
                            // Field 3 is an Intent rebuilt by the platform's Intent.CREATOR. The
                            // ints from fields 1 and 2 default to 0.
                            intent = (Intent) ParcelReader.readParcelable(parcel, header17, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header17);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end17);
                return new AuthResponse(i10, i11, intent);
            case 27:
                int end18 = ParcelReader.readHeader(parcel);
                String str27 = null;
                ArrayList arrayList7 = null;
                while (parcel.dataPosition() < end18) {
                    int header18 = parcel.readInt();
                    switch ((char) header18) {
                        case 1:
                            arrayList7 = ParcelReader.readStringList(parcel, header18);
                            break;
                        case 2:
                            str27 = ParcelReader.readString(parcel, header18);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header18);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end18);
                // The constructor takes the string from field 2 before the string list from field
                // 1.
                return new ScopeResult(str27, arrayList7);
            case 28:
                int end19 = ParcelReader.readHeader(parcel);
                int i12 = 0;
                ChannelInfo channelInfo = null;
                while (parcel.dataPosition() < end19) {
                    int header19 = parcel.readInt();
                    switch ((char) header19) {
                        case 1:
                            i12 = ParcelReader.readInt(parcel, header19);
                            break;
                        case 2:
                            // Field 2 nests a ChannelInfo rebuilt by its CREATOR. The int from
                            // field 1 is passed first and defaults to 0.
                            channelInfo = (ChannelInfo) ParcelReader.readParcelable(parcel, header19, ChannelInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header19);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end19);
                return new ChannelMessage(i12, channelInfo);
            default:
                // Reached for kind 29 and for every value not listed above, including negatives.
                // It reads an int, a ConnectionResult and an EventInfo from fields 1 to 3, in that
                // argument order.
                int end20 = ParcelReader.readHeader(parcel);
                int i13 = 0;
                ConnectionResult connectionResult = null;
                EventInfo eventInfo = null;
                while (parcel.dataPosition() < end20) {
                    int header20 = parcel.readInt();
                    switch ((char) header20) {
                        case 1:
                            i13 = ParcelReader.readInt(parcel, header20);
                            break;
                        case 2:
                            connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header20, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            eventInfo = (EventInfo) ParcelReader.readParcelable(parcel, header20, EventInfo.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header20);
                            break;
                    }
                }
                ParcelReader.finishHeader(parcel, end20);
                return new RequestEnvelope(i13, connectionResult, eventInfo);
        }
    }

    /**
     * Must return an array of the class createFromParcel builds for the same kind, because
     * typed-array readers fill it with those results. The two switches therefore have to match
     * kind for kind. A size of 0 gives an empty array, and a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ListenerRemote[size];
            case 1:
                return new l0_2[size];
            case 2:
                return new m0_2[size];
            case 3:
                return new n0_2[size];
            case 4:
                return new s0_2[size];
            case 5:
                return new u0_2[size];
            case 6:
                return new u4_2[size];
            case 7:
                // Fully qualified for the same reason as in createFromParcel: no import binds n_2
                // or o_2.
                return new com.google.android.gms.internal.cast_tv.n_2[size];
            case 8:
                return new com.google.android.gms.internal.cast_tv.o_2[size];
            case 9:
                return new r0_2[size];
            case 10:
                // The simple name s0_2 is bound to the internal.cast class that kind 4 returns, so
                // this kind's class needs its full package.
                return new com.google.android.gms.internal.cast_tv.s0_2[size];
            case 11:
                return new t0_2[size];
            case 12:
                return new c1_2[size];
            case 13:
                return new d1_2[size];
            case 14:
                return new e1_2[size];
            case 15:
                return new f1_2[size];
            case 16:
                return new g1_2[size];
            case 17:
                return new h1_2[size];
            case 18:
                return new i1_2[size];
            case 19:
                return new MediaMetadata[size];
            case 20:
                return new Bundleholder[size];
            case 21:
                return new AdBreakInfo[size];
            case 22:
                return new StreamInfo[size];
            case 23:
                return new TrackInfo[size];
            case 24:
                return new MediaQueueItem[size];
            case 25:
                return new MediaInfo2[size];
            case 26:
                return new AuthResponse[size];
            case 27:
                return new ScopeResult[size];
            case 28:
                return new ChannelMessage[size];
            default:
                // Matches the default branch of createFromParcel, so any unlisted kind yields
                // RequestEnvelope arrays.
                return new RequestEnvelope[size];
        }
    }
}

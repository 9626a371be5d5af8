/*
 * Builds objects from a Parcel for many Parcelable types, one creator instance per type, chosen by
 * the constructor's number. createFromParcel maps each number to a type and reads that type's
 * fields in a fixed order, either by handing the parcel to the type's own constructor or by
 * reading fields here. newArray maps the same numbers to arrays of the same types. Numbers 26 to
 * 28, and every number above 28 or below 0, read a field-tagged format that loops until a recorded
 * end position. The two switches must stay in step for the creator to be consistent.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaDescription;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import c2.m1_2;
import c2.n1_2;
import c2.y_2;

import h1.h0_2;
import h1.m0_2;
import h1.p0_2;

import java.util.ArrayList;

import n.s0_2;

import n5.b2_2;
import n5.n0_2;

import t1.g0_2;

public final class j_2 implements Parcelable.Creator {
    /**
     * Type selector: 0 to 28 each name one type, and any other value falls to the last type in
     * both switches.
     */
    public final int a;

    public j_2(int a) {
        this.a = a;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.a;
        // obj, flag and value are shared scratch slots for several cases; each keeps its null,
        // false or 0 default when the parcel lacks the field.
        Object obj = null;
        boolean flag = false;
        int value = 0;
        switch (kind) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                return MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(parcel));
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The int is read before the float, matching the order they must have been written
                // in.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new b.e_2(parcel);
            case 5:
                return new e.a_2(parcel);
            case 6:
                x7.c_2.f("inParcel", parcel);
                // Reads an IntentSender, then an Intent, then two ints, in the order they were
                // written.
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                x7.c_2.c(readParcelable);
                return new e.k_2((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 7:
                s0_2 toggleState = new s0_2(parcel);
                // Any nonzero byte counts as true, so a stored 2 or 0xFF also yields true.
                if (parcel.readByte() != 0) {
                    value = 1;
                }
                toggleState.y = value != 0;
                return toggleState;
            case 8:
                u0.k_2 positionState = new u0.k_2(parcel);
                positionState.y = parcel.readInt();
                return positionState;
            case 9:
                return new h1.b_2(parcel);
            case 10:
                return new h1.c_2(parcel);
            case 11:
                h0_2 launchInfo = new h0_2();
                launchInfo.y = parcel.readString();
                launchInfo.z = parcel.readInt();
                return launchInfo;
            case 12:
                m0_2 managerState = new m0_2();
                // C, D and E get defaults first and are then overwritten by the reads below. Those
                // reads must follow the writer's exact order: two string lists, a typed array, an
                // int, a string, a string list and two typed lists.
                managerState.C = null;
                managerState.D = new ArrayList<>();
                managerState.E = new ArrayList<>();
                managerState.y = parcel.createStringArrayList();
                managerState.z = parcel.createStringArrayList();
                managerState.A = (h1.b_2[]) parcel.createTypedArray(h1.b_2.CREATOR);
                managerState.B = parcel.readInt();
                managerState.C = parcel.readString();
                managerState.D = parcel.createStringArrayList();
                managerState.E = parcel.createTypedArrayList(h1.c_2.CREATOR);
                managerState.F = parcel.createTypedArrayList(h0_2.CREATOR);
                return managerState;
            case 13:
                return new p0_2(parcel);
            case 14:
                return new t1.d_2(parcel);
            case 15:
                return new t1.g_2(parcel);
            case 16:
                return new t1.j_2(parcel);
            case 17:
                return new t1.m_2(parcel);
            case 18:
                return new t1.t_2(parcel);
            case 19:
                return new g0_2(parcel);
            case 20:
                return new t1.h0_2(parcel);
            case 21:
                y_2 anchorState = new y_2();
                anchorState.y = parcel.readInt();
                anchorState.z = parcel.readInt();
                // Booleans are stored as ints here and only the value 1 means true; 2 or -1 read
                // as false.
                anchorState.A = parcel.readInt() == 1;
                return anchorState;
            case 22:
                m1_2 spanItem = new m1_2();
                spanItem.y = parcel.readInt();
                spanItem.z = parcel.readInt();
                spanItem.B = parcel.readInt() == 1;
                // The gap array is read only when its count is positive; for 0 or a negative
                // count, A keeps its default and no ints are consumed.
                int readInt = parcel.readInt();
                if (readInt > 0) {
                    int[] gaps = new int[readInt];
                    spanItem.A = gaps;
                    parcel.readIntArray(gaps);
                }
                return spanItem;
            case 23:
                n1_2 layoutState = new n1_2();
                layoutState.y = parcel.readInt();
                layoutState.z = parcel.readInt();
                // Each array has its count stored in A or C even when it is 0, and its contents
                // are read only for a positive count. For example, counts 2 and 0 read two ints
                // into B and leave D as it was.
                int readInt2 = parcel.readInt();
                layoutState.A = readInt2;
                if (readInt2 > 0) {
                    int[] offsets = new int[readInt2];
                    layoutState.B = offsets;
                    parcel.readIntArray(offsets);
                }
                int readInt3 = parcel.readInt();
                layoutState.C = readInt3;
                if (readInt3 > 0) {
                    int[] lookup = new int[readInt3];
                    layoutState.D = lookup;
                    parcel.readIntArray(lookup);
                }
                layoutState.F = parcel.readInt() == 1;
                layoutState.G = parcel.readInt() == 1;
                layoutState.H = parcel.readInt() == 1;
                // The list is read last, with the class loader of m1_2 used to resolve any
                // Parcelable elements.
                layoutState.E = parcel.readArrayList(m1_2.class.getClassLoader());
                return layoutState;
            case 24:
                return new ParcelImpl(parcel);
            case 25:
                f3.i_2 textState = new f3.i_2(parcel);
                textState.y = parcel.readString();
                textState.A = parcel.readFloat();
                textState.B = parcel.readInt() == 1;
                textState.C = parcel.readString();
                textState.D = parcel.readInt();
                textState.E = parcel.readInt();
                return textState;
            case 26:
                // The value returned by S bounds the loop: fields are read while the data position
                // stays below it.
                int binderEnd = w4.m_2.S(parcel);
                while (parcel.dataPosition() < binderEnd) {
                    int readInt4 = parcel.readInt();
                    // The cast to char keeps the low 16 bits of the header as the field id. Id 1
                    // fills flag, id 2 fills obj, and other ids are passed to Q together with the
                    // header.
                    char c = (char) readInt4;
                    if (c == 1) {
                        flag = w4.m_2.E(parcel, readInt4);
                    } else if (c != 2) {
                        w4.m_2.Q(parcel, readInt4);
                    } else {
                        obj = w4.m_2.J(parcel, readInt4);
                    }
                }
                w4.m_2.A(parcel, binderEnd);
                return new j5.a_2(flag, (IBinder) obj);
            case 27:
                int pairEnd = w4.m_2.S(parcel);
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                while (parcel.dataPosition() < pairEnd) {
                    int readInt5 = parcel.readInt();
                    char c2 = (char) readInt5;
                    // Same tagged loop with three ids: 1 is the flag, 2 the first binder, 3 the
                    // second; a missing id leaves false or null.
                    if (c2 != 1) {
                        if (c2 != 2) {
                            if (c2 != 3) {
                                w4.m_2.Q(parcel, readInt5);
                            } else {
                                secondBinder = w4.m_2.J(parcel, readInt5);
                            }
                        } else {
                            firstBinder = w4.m_2.J(parcel, readInt5);
                        }
                    } else {
                        flag = w4.m_2.E(parcel, readInt5);
                    }
                }
                w4.m_2.A(parcel, pairEnd);
                return new j5.d_2(flag, firstBinder, secondBinder);
            case 28:
                // Id 1 gives the first string and id 2 the second, which is kept in obj and cast
                // to String when the object is built.
                int stringsEnd = w4.m_2.S(parcel);
                String first = null;
                while (parcel.dataPosition() < stringsEnd) {
                    int readInt6 = parcel.readInt();
                    char c4 = (char) readInt6;
                    if (c4 == 1) {
                        first = w4.m_2.v(parcel, readInt6);
                    } else if (c4 != 2) {
                        w4.m_2.Q(parcel, readInt6);
                    } else {
                        obj = w4.m_2.v(parcel, readInt6);
                    }
                }
                w4.m_2.A(parcel, stringsEnd);
                return new n0_2(first, (String) obj);
            default:
                // Reached for any number other than 0 to 28, for instance 29 or -1. Only id 2 is
                // kept, as an int, so without it b2_2 gets 0.
                int valueEnd = w4.m_2.S(parcel);
                while (parcel.dataPosition() < valueEnd) {
                    int readInt7 = parcel.readInt();
                    if ((char) readInt7 != 2) {
                        w4.m_2.Q(parcel, readInt7);
                    } else {
                        value = w4.m_2.K(parcel, readInt7);
                    }
                }
                w4.m_2.A(parcel, valueEnd);
                return new b2_2(value);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each array case must name the same type as the createFromParcel case with the same
        // number, so newArray(3) on a creator built with 3 gives a RatingCompat array.
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new b.e_2[i];
            case 5:
                return new e.a_2[i];
            case 6:
                return new e.k_2[i];
            case 7:
                return new s0_2[i];
            case 8:
                return new u0.k_2[i];
            case 9:
                return new h1.b_2[i];
            case 10:
                return new h1.c_2[i];
            case 11:
                return new h0_2[i];
            case 12:
                return new m0_2[i];
            case 13:
                return new p0_2[i];
            case 14:
                return new t1.d_2[i];
            case 15:
                return new t1.g_2[i];
            case 16:
                return new t1.j_2[i];
            case 17:
                return new t1.m_2[i];
            case 18:
                return new t1.t_2[i];
            case 19:
                return new g0_2[i];
            case 20:
                return new t1.h0_2[i];
            case 21:
                return new y_2[i];
            case 22:
                return new m1_2[i];
            case 23:
                return new n1_2[i];
            case 24:
                return new ParcelImpl[i];
            case 25:
                return new f3.i_2[i];
            case 26:
                return new j5.a_2[i];
            case 27:
                return new j5.d_2[i];
            case 28:
                return new n0_2[i];
            default:
                return new b2_2[i];
        }
    }
}

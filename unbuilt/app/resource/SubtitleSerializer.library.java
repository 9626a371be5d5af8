// Library branches of the merged dispatcher SubtitleSerializer (Mobile Ads / ExoPlayer internals), moved
// out of the build as they are: the app's branch (kind 0, the throttled command queue) builds in
// SubtitleSerializer.java. See README.
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;
import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.dt0;
import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.i60;
import com.google.android.gms.internal.ads.ix0;
import com.google.android.gms.internal.ads.m50;
import com.google.android.gms.internal.ads.mj0;
import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.qy0;
import com.google.android.gms.internal.ads.t60;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.ads.yj1;
import com.google.android.gms.internal.ads.zj1;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class SubtitleSerializer implements na0, yd0 {

    /**
     * kind picks the branch that f runs; 4 has no case of its own, so it falls to the default
     * branch.
     */
    public SubtitleSerializer() {
        kind = 4;
    }


    /**
     * Kind 3 also uses the default branch of f, which passes delayMs to Y on f's argument, not on
     * the stored builder.
     */
    public SubtitleSerializer(int delayMs, long lastRunTime, yj1 requestBuilder) {
        kind = 3;
        payload = requestBuilder;
        this.delayMs = delayMs;
        this.lastRunTime = lastRunTime;
    }


    /**
     * Kind 2 reuses lastRunTime for the base stream offset and delayMs for the format value that f
     * passes to e.
     */
    public SubtitleSerializer(b5_2 output, long timestamp, int outputFormat) {
        kind = 2;
        payload = output;
        lastRunTime = timestamp;
        delayMs = outputFormat;
    }



    /**
     * Inside f the parameter payload hides the field, so the default branch works on the argument
     * and the kind-2 branch reads this.payload.
     */
    @Override
    public final void f(Object payload) {
        switch (kind) {
            default:
                ((zj1) payload).Y(this.delayMs);
                break;
            case 2:
                b5_2 output = (b5_2) this.payload;
                long outputStreamOffsetUs = lastRunTime;
                int outputFormat = delayMs;
                u4_2 ssr = (u4_2) payload;
                dt0.m1(output.h);

                qy0 cues = ssr.a;
                // Each cue becomes one Bundle, so the list is sized to the cue count.
                ArrayList<Bundle> bundledCues = new ArrayList<>(cues.size());
                ix0 iterator = cues.listIterator(0);
                while (iterator.hasNext()) {
                    m50 cue = (m50) iterator.next();
                    // getClass() is a null check here: a null cue throws NullPointerException
                    // before any of its fields are read.
                    cue.getClass();

                    Bundle cueBundle = new Bundle();
                    CharSequence text = cue.a;
                    if (text != null) {
                        // The text is stored once as a whole, and spans are encoded only when it
                        // is Spanned. Each of the three span types gets its own tag (1, 2, 3) in
                        // i60.a.
                        cueBundle.putCharSequence(m50.p, text);
                        if (text instanceof Spanned) {
                            Spanned spanned = (Spanned) text;
                            String str = i60.a;
                            ArrayList<Bundle> spanBundles = new ArrayList<>();
                            for (e70 span : (e70[]) spanned.getSpans(0, spanned.length(), e70.class)) {
                                span.getClass();
                                Bundle b10 = new Bundle();
                                // The first span type carries a string and an int. The second
                                // carries three ints. The third adds no extra bundle and passes
                                // null.
                                b10.putString(e70.c, span.a);
                                b10.putInt(e70.d, span.b);
                                spanBundles.add(i60.a(spanned, span, 1, b10));
                            }

                            for (t70 span : (t70[]) spanned.getSpans(0, spanned.length(), t70.class)) {
                                span.getClass();
                                Bundle b10 = new Bundle();
                                b10.putInt(t70.d, span.a);
                                b10.putInt(t70.e, span.b);
                                b10.putInt(t70.f, span.c);
                                spanBundles.add(i60.a(spanned, span, 2, b10));
                            }

                            for (t60 span : (t60[]) spanned.getSpans(0, spanned.length(), t60.class)) {
                                spanBundles.add(i60.a(spanned, span, 3, null));
                            }

                            // The span list key is written only when at least one span was found,
                            // so a reader must allow for it being absent.
                            if (!spanBundles.isEmpty()) {
                                cueBundle.putParcelableArrayList(m50.q, spanBundles);
                            }
                        }
                    }

                    cueBundle.putSerializable(m50.r, cue.b);
                    cueBundle.putSerializable(m50.s, cue.c);
                    cueBundle.putFloat(m50.u, cue.e);
                    cueBundle.putInt(m50.v, cue.f);
                    cueBundle.putInt(m50.w, cue.g);
                    cueBundle.putFloat(m50.x, cue.h);
                    cueBundle.putInt(m50.y, cue.i);
                    cueBundle.putInt(m50.z, cue.l);
                    cueBundle.putFloat(m50.A, cue.m);
                    cueBundle.putFloat(m50.B, cue.j);
                    cueBundle.putFloat(m50.C, cue.k);
                    // These two values are fixed and are not taken from the cue.
                    cueBundle.putBoolean(m50.E, false);
                    cueBundle.putInt(m50.D, -16777216);
                    cueBundle.putInt(m50.F, cue.n);
                    cueBundle.putFloat(m50.G, cue.o);

                    Bitmap bitmap = cue.d;
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        // PNG is lossless, so the quality argument 0 has no effect; A2 receives
                        // whether compress reported success.
                        dt0.A2(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
                        cueBundle.putByteArray(m50.t, stream.toByteArray());
                    }

                    bundledCues.add(cueBundle);
                }

                Bundle output1 = new Bundle();
                // The outer bundle keeps the cue list under "c" and ssr.c under "d".
                output1.putParcelableArrayList("c", bundledCues);
                output1.putLong("d", ssr.c);

                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(output1);

                // marshall copies the parcel into a byte array, so the parcel can be recycled
                // before the bytes are used.
                byte[] data = parcel.marshall();
                parcel.recycle();

                int size = data.length;
                mj0 buffer = output.c;
                // The buffer is filled with the marshalled bytes, then handed to output.a.f with
                // the same byte count.
                buffer.g(size, data);
                output.a.f(size, buffer);

                long duration = ssr.b;
                // When duration equals the sentinel, A2 checks that h.q is Long.MAX_VALUE and the
                // stored offset is used unchanged. When h.q is Long.MAX_VALUE, the offset becomes
                // stored plus duration, e.g. 1,000,000 + 500 = 1,000,500. Otherwise the stored
                // value is dropped and h.q is used instead, e.g. 500 + 2,000 = 2,500.
                if (duration == -9223372036854775807L) {
                    dt0.A2(output.h.q == Long.MAX_VALUE);
                } else if (output.h.q == Long.MAX_VALUE) {
                    outputStreamOffsetUs += duration;
                } else {
                    outputStreamOffsetUs = duration + output.h.q;
                }

                output.a.e(outputStreamOffsetUs, outputFormat, size, 0, null);
                break;
        }
    }

}

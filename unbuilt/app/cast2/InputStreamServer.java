package app.cast2;

import java.io.InputStream;

import oa.l_2;

/**
 * Serves the single current stream from its start with no known length.
 */
public final class InputStreamServer extends l_2
{
    public InputStream stream;

    @Override
    public final oa.i_2 e(final oa.d_2 session) {
        x7.c_2.f("session", (Object)session);
        final InputStream stream = this.stream;
        if (stream != null) {
            final String s = (String)session.i.get("range");
            final String s2;
            Long q;
            long n;
            // A range header whose start is missing or cannot be parsed counts as a start of 0.
            if (s != null && null != (s2 = (String)ra.k_2.f0(1, gb.j_2.h0(s, new String[] { "=" })))) {
                final String s3 = (String)ra.k_2.f0(0, gb.j_2.h0(s2, new String[] { "-" }));
                if (s3 != null && null != (q = gb.h_2.Q(s3))) {
                    n = q;
                }
                else {
                    n = 0L;
                }
            }
            else {
                n = 0L;
            }
            oa.i_2 response;
            // The stream only reads forward, so any nonzero start is refused with a 500.
            if (n != 0L) {
                response = l_2.c(oa.h_2.INTERNAL_ERROR, "text/html", "range must start with 0");
            }
            else {
                // Length -1 marks the size as unknown. Every request gets this same stream object.
                response = new oa.i_2(oa.h_2.OK, "video/x-matroska", this.stream, -1L);
                final oa.e_2 c2 = response.C;
                c2.put("Cache-Control", "no-cache");
                c2.put("Connection", "close");
                response.G = false;
            }
            return response;
        }
        // Before a stream is set, every request gets a 500.
        return l_2.c(oa.h_2.INTERNAL_ERROR, "text/html", "Stream not defined");
    }
}

package app.cast2;

import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves the single current stream from its start with no known length.
 */
public final class InputStreamServer extends NanoHTTPD
{
    public InputStream stream;

    public InputStreamServer(final int port) {
        super(port);
    }

    @Override
    public final Response serve(final IHTTPSession session) {
        x7.c_2.f("session", (Object)session);
        final InputStream stream = this.stream;
        if (stream != null) {
            final String s = (String)session.getHeaders().get("range");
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
            Response response;
            // The stream only reads forward, so any nonzero start is refused with a 500.
            if (n != 0L) {
                response = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/html", "range must start with 0");
            }
            else {
                // Length -1 marks the size as unknown. Every request gets this same stream object.
                response = newChunkedResponse(Response.Status.OK, "video/x-matroska", this.stream);
                final Response c2 = response;
                c2.addHeader("Cache-Control", "no-cache");
                c2.addHeader("Connection", "close");
                response.setKeepAlive(false);
            }
            return response;
        }
        // Before a stream is set, every request gets a 500.
        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/html", "Stream not defined");
    }
}

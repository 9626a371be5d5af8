/*
 * Serves one shared InputStream as a chunked Matroska video response over NanoHTTPD. A request
 * with no range, or with a range starting at 0, gets the stream. Any other start gets a 500 error,
 * and so does any request while no stream is set.
 */
package app.cast2;

import kotlin.jvm.internal.Intrinsics;
import java.io.InputStream;

import fi.iki.elonen.NanoHTTPD;

public final class InputStreamServer extends NanoHTTPD
{
    /**
     * Assigned from outside. Every accepted request is handed this same stream object, so bytes
     * consumed by one response are gone for the next.
     */
    public InputStream stream;

    public InputStreamServer(final int port) {
        super(port);
    }

    @Override
    public final Response serve(final IHTTPSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        final InputStream stream = this.stream;
        if (stream != null) {
            final String rangeHeader = (String)session.getHeaders().get("range");
            final String rangeSpec;
            Long rangeStart;
            long start;
            if (rangeHeader != null && null != (rangeSpec = (String)kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split(rangeHeader, new String[] { "=" }, false, 0), 1))) {
                final String startText = (String)kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split(rangeSpec, new String[] { "-" }, false, 0), 0);
                // A missing or non-numeric start counts as 0, so both "bytes=0-" and "bytes=-500"
                // receive the stream.
                if (startText != null && null != (rangeStart = kotlin.text.StringsKt.toLongOrNull(startText))) {
                    start = rangeStart;
                }
                else {
                    start = 0L;
                }
            }
            else {
                start = 0L;
            }
            Response response;
            if (start != 0L) {
                response = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/html", "range must start with 0");
            }
            else {
                // Chunked transfer needs no total length, so the stream is sent until it ends.
                response = newChunkedResponse(Response.Status.OK, "video/x-matroska", this.stream);
                response.addHeader("Cache-Control", "no-cache");
                response.addHeader("Connection", "close");
                response.setKeepAlive(false);
            }
            return response;
        }
        return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/html", "Stream not defined");
    }
}

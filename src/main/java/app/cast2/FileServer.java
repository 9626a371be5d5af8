/*
 * Serves registered files over HTTP through NanoHTTPD by looking up each request URI in a map of
 * StreamerFile entries. Each answer holds at most one 3 MiB block read from the file's channel,
 * starting at the Range header's start or at 0. Ranged requests get 206 with a Content-Range
 * header. When an entry has a MediaHolder, the media is seeked and its data awaited before the
 * channel is read. Unknown paths get 404, and read failures get 500.
 */
package app.cast2;

import kotlin.jvm.internal.Intrinsics;
import app.player2.MediaHolder;

import com.rentevan.player.media.OpenedCallbackMedia;

import java.io.ByteArrayInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public final class FileServer extends NanoHTTPD
{
    /**
     * Keyed by request URI. The map passed in is kept as the same object, so entries its owner
     * adds later are seen by later requests.
     */
    public final Map files;

    public FileServer(final LinkedHashMap files, final int port) {
        super(port);
        Intrinsics.checkNotNullParameter(files, "streamerFiles");
        this.files = files;
    }

    @Override
    public final Response serve(final IHTTPSession session) {
        try {
            Intrinsics.checkNotNullParameter(session, "session");
            final String path = session.getUri();
            final StreamerFile streamerFile = (StreamerFile)this.files.get(path);
            Response.Status status;
            String message;
            if (streamerFile == null) {
                status = Response.Status.NOT_FOUND;
                message = "Page not found";
            }
            else {
                // NanoHTTPD stores header names in lower case, so "range" matches a Range header
                // whatever its case.
                final String rangeHeader = (String)session.getHeaders().get("range");
                final String rangeSpec;
                final String startText;
                final Long rangeStart;
                // The range start is the text between "=" and "-". rangeStart stays null when the
                // header is absent or a split yields no piece, and the full response then starts at 0.
                if (rangeHeader != null && null != (rangeSpec = (String)kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split(rangeHeader, new String[] { "=" }, false, 0), 1))
                        && null != (startText = (String)kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split(rangeSpec, new String[] { "-" }, false, 0), 0))) {
                    // A range with no start, such as "bytes=-500", yields an empty first piece.
                    // toLongOrNull then returns null, so the request is handled as unranged.
                    rangeStart = kotlin.text.StringsKt.toLongOrNull(startText);
                }
                else {
                    rangeStart = null;
                }
                final long start = (rangeStart != null) ? rangeStart : 0L;
                ByteBuffer array;
                readBlock: {
                    try {
                        // The block is capped at 3145728 bytes (3 MiB). For example, start
                        // 9,000,000 in a 10,000,000-byte file gives 1,000,000 bytes. A start past
                        // the end gives a negative size, allocate then throws, and the catch turns
                        // this into a 500.
                        final long min = Math.min(streamerFile.getChannel().size() - start, 3145728L);
                        final MediaHolder media = streamerFile.media;
                        if (media != null) {
                            Intrinsics.checkNotNullParameter(streamerFile.uri, "uri");
                            final Long duration = media.duration;
                            final OpenedCallbackMedia media2 = media.media;
                            // The media's duration field holds the position after the last block
                            // served, and it is set just below. A request starting exactly there
                            // skips fileSeek; any other start, or no recorded position, seeks
                            // first.
                            if (duration == null || start != duration) {
                                media2.fileSeek(start);
                            }
                            final long end = start + min;
                            media.duration = end;
                            // If the block is not already in the media's block set and waiting for
                            // it fails, an empty buffer is served instead of reading. A zero or
                            // negative size skips the wait.
                            if (min > 0L && !media2.blockSet.containsBlock(start, end - 1L) && !media2.waitForAvailableData(start, min)) {
                                array = ByteBuffer.allocate(0);
                                break readBlock;
                            }
                        }
                        array = ByteBuffer.allocate((int)min);
                        // Locking the StreamerFile keeps the position-then-read pair together when
                        // requests for the same file run concurrently.
                        synchronized (streamerFile) {
                            if (start != streamerFile.getChannel().position()) {
                                streamerFile.getChannel().position(start);
                            }
                            // One read may fill less than the buffer; the flip that follows limits
                            // the body to the bytes actually read.
                            streamerFile.getChannel().read(array);
                        }
                        ((Buffer)array).flip();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        array = null;
                    }
                }
                if (array != null) {
                    // An empty read reports the requested start as the total. A range answer
                    // declares the bytes read; a whole-file answer declares the file's size.
                    final long total = (array.remaining() == 0) ? ((rangeStart != null) ? rangeStart : 0L) : streamerFile.getChannel().size();
                    // Any parsed range start, even 0, makes the answer 206 rather than 200.
                    final Response.Status responseStatus = (rangeStart == null) ? Response.Status.OK : Response.Status.PARTIAL_CONTENT;
                    // The body wraps the buffer's backing array from offset 0, which matches the
                    // data because the buffer was freshly allocated and then flipped.
                    final Response response = newFixedLengthResponse(responseStatus, null, new ByteArrayInputStream(array.array(), 0, array.remaining()), (rangeStart != null) ? (long)array.remaining() : total);
                    if (rangeStart != null) {
                        // For example, rangeStart=0 with 3145728 bytes read from a 10,000,000-byte
                        // file gives "bytes 0-3145727/10000000".
                        response.addHeader("Content-Range", "bytes " + rangeStart + '-' + (Math.min(total, rangeStart + array.remaining()) - 1L) + '/' + total);
                    }
                    final String fileName = streamerFile.fileName;
                    if (fileName != null) {
                        // A file with a name is offered as a download attachment under that name.
                        response.addHeader("Content-Disposition", "attachment; filename=\"" + fileName + '\"');
                    }
                    // Every successful response closes its connection, both through the header and
                    // by turning off keep-alive.
                    response.addHeader("Connection", "close");
                    response.setKeepAlive(false);
                    return response;
                }
                status = Response.Status.INTERNAL_ERROR;
                message = "Internal error";
            }
            return newFixedLengthResponse(status, "text/html", message);
        }
        catch (Throwable t) {
            // Checked exceptions from session or channel calls are rethrown as they are, without
            // wrapping.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows checked exceptions from channel access without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}

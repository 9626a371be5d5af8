/*
 * Tests Downloader against a NanoHTTPD server on a free local port, which answers /big.srt with 6
 * MiB of zero bytes and any other path with a short SRT body. download makes an anonymous
 * Downloader whose deliver stores the result, starts it, and polls until a result arrives or the
 * wait runs out. The test then checks the cache file of each result and counts the files left in
 * the cache's downloads folder.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fi.iki.elonen.NanoHTTPD;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private NanoHTTPD server;

    @Before
    public void serve() throws Exception {
        server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                // 6 * 1024 * 1024 = 6,291,456 bytes, over the 5 MB limit the test expects the
                // downloader to enforce.
                byte[] body = session.getUri().equals("/big.srt") ? new byte[6 * 1024 * 1024] : "1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes();
                return newFixedLengthResponse(Response.Status.OK, "text/plain", new ByteArrayInputStream(body), body.length);
            }
        };
        // The second argument makes the server's threads daemon threads.
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private DownloadResult download(String path) throws Exception {
        AtomicReference<DownloadResult> result = new AtomicReference<>();
        Downloader downloader = new Downloader(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getListeningPort() + path) {
            @Override
            public void deliver(DownloadResult downloadResult) {
                result.set(downloadResult);
            }
        };
        downloader.start();
        // The loop waits at most 200 × 20 ms, about 4 seconds, and returns null if nothing was
        // delivered by then.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            // This runs the tasks queued on the main looper, so a result handed over through that
            // looper can reach deliver.
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    /** A subtitle file is fetched into the cache; one past 5 MB is refused and its part removed. */
    @Test
    public void downloadsSmallFilesAndRefusesLargeOnes() throws Exception {
        DownloadResult small = download("/movie.srt");
        assertTrue(small instanceof SuccessDownloadResult);
        assertTrue(Files.readString(small.getFile().toPath()).contains("Hi"));

        DownloadResult big = download("/big.srt");
        assertTrue(big instanceof FailedDownloadResult);
        assertFalse(big.getFile().exists());
        // Only the small file's download stays in the cache, because the refused one's file was
        // deleted.
        assertEquals(1, new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads").list().length);
    }
}

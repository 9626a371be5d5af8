package app.resource

import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that Downloader.start launches: it downloads the URL and delivers the result. */
class SessionRemote(
    private val downloader: Downloader,
    private val url: URL,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = downloadCoordinator(downloader, url)
}

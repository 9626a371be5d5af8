package app.cast2

import app.tasks.DispatchRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The job that CastConnector.start launches on the main thread: CountLambda starts the server off
 * it, then the device loads the stream from the port it listens on.
 */
fun serve(connector: CastConnector) = CoroutineScope(Dispatchers.Main).launch {
    @Suppress("UNCHECKED_CAST")
    connector.port = withContext(Dispatchers.IO, CountLambda(connector, null) as suspend CoroutineScope.() -> Int)
    val mode = connector.addressType
    val url = if (mode is RemoteServer) mode.uri else "http://" + connector.host + ":" + connector.port + connector.streamUrl
    DispatchRunnable(connector, 8, url).run()
}

package addons

import android.app.ProgressDialog
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The install job that AddonInstallListener launches on the main thread: the archive is installed
 * off it behind the progress dialog; then a downloaded (temporary) archive is deleted, the list is
 * refreshed and a failure is reported.
 */
class SessionRemote(
    private val host: AddonsFragment,
    private val file: File,
    private val progress: ProgressDialog,
    private val isTempFile: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val installed = withContext(Dispatchers.IO) { AddonInstaller(file, null).invokeSuspend(Unit) }
        progress.dismiss()
        if (isTempFile) file.delete()
        host.adapter?.notifyDataSetChanged()
        if (installed != true) host.showInstallFailed()
    }
}

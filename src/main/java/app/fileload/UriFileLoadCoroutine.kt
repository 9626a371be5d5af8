/*
 * Notifies onFileChosen, then copies the URI through UriCacheCopier on the IO dispatcher, but only
 * when onFileError is set.
 */
package app.fileload

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocumentPicker.loadUriFile(uri: Uri) {
    onFileChosen?.invoke(uri)
    val success = onFileError ?: return
    val result = withContext(Dispatchers.IO) { UriCacheCopier(this@loadUriFile, uri, null).invokeSuspend(Unit) }
    // A non-null copy result goes to onFileError; a null result calls onCancelled instead.
    if (result != null) success(result) else onCancelled?.invoke()
}

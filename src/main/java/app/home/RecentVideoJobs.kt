package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recentvideos.MediaStorageImpl
import app.recentvideos.RecentVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A row whose video is being checked: a file present on disk counts as complete; the list is then drawn again. */
suspend fun updateStatus(holder: RecentVideoViewHolder, video: RecentVideo) {
    val entry = video as MediaStorageImpl
    val present = withContext(Dispatchers.IO) { entry.file.isFile }
    if (present) entry.markCompleted() else entry.updateStopped(0)
    (holder.itemView.parent as? RecyclerView)?.adapter?.notifyDataSetChanged()
}

/** Loads the row's thumbnail (kept beside the video, or made from it) and shows it. */
suspend fun loadThumbnail(holder: RecentVideoViewHolder, video: RecentVideo) {
    val bitmap = (video as MediaStorageImpl).loadThumbnail() ?: return
    holder.thumbnailView.setImageBitmap(bitmap)
    holder.statusImageView.visibility = View.INVISIBLE
}

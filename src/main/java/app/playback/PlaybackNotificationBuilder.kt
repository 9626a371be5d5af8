/*
 * Builds or refreshes the service's ongoing playback notification and posts it under the service
 * id; the class is called as a plain function. One builder is cached on the service and reused, so
 * every call first resets its actions and style before reapplying text, progress and, while the
 * player is a CommonPlayer, a play/pause action. When moveToForeground is set, the same
 * notification also promotes the service to the foreground.
 */
package app.playback

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.player2.CommonPlayer
import com.rentevan.R
import com.rentevan.gui.player.PlayerActivity

class PlaybackNotificationBuilder(
    private val service: BasePlaybackService,
    private val moveToForeground: Boolean
) : () -> Unit {

    override fun invoke() {
        // Nothing is built, posted or promoted unless the service is flagged foreground.
        if (!service.foreground) return

        val intent = Intent(service, PlayerActivity::class.java)
        intent.putExtra("uri", service.uri)
        intent.type = service.mimeType
        service.serviceType?.let { intent.putExtra("serviceType", it) }

        val player = service.player
        // When casting, the text names the cast device's friendly name, or uses an empty name if
        // there is no device; otherwise it is the service status text.
        val content = if (player !is CommonPlayer) {
            service.getStatusText()
        } else {
            val device = player.controller.castSession.device()
            val friendly = device?.friendlyName ?: ""
            service.getString(R.string.cast_casting_to_device, friendly)
        }

        var b = service.notificationBuilder
        // The content intent is attached only when the builder is first created, so later calls
        // keep the extras from that first intent.
        if (b == null) {
            val createdBuilder = NotificationCompat.Builder(service, "playbackNotification").apply {
                setSmallIcon(R.drawable.ic_silhouette)
                setOngoing(true)
                setOnlyAlertOnce(true)
                setAutoCancel(false)
                setContentIntent(
                    PendingIntent.getActivity(
                        service, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setShowWhen(false)
                setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
            }
            service.notificationBuilder = createdBuilder
            b = createdBuilder
        }
        b.setContentText(content)
        b.setContentTitle(service.getMediaType())
        // Clearing is needed because the builder is reused; without it, each refresh would add
        // another play/pause action.
        b.mActions.clear()
        b.setStyle(null)

        // Ordinals 0 and 1 show an indeterminate bar, and 2 shows buffering out of 100 (40 fills
        // 40%); any other ordinal hides the bar.
        when (service.status.ordinal) {
            0, 1 -> b.setProgress(100, 0, true)
            2 -> b.setProgress(100, service.bufferingPercent, false)
            else -> {
                b.setProgress(0, 0, false)
                // While casting, offer a play/pause action in the compact view
                if (player is CommonPlayer) {
                    val pendingIntent = Intent("play_pause").apply { action = "play_pause" }.let {
                        PendingIntent.getBroadcast(service, 0, it, PendingIntent.FLAG_IMMUTABLE)
                    }

                    // When the service is ready, the action shows pause; otherwise it shows play.
                    val iconRes = if (service.isReady) R.drawable.cast_ic_notification_pause
                    else R.drawable.cast_ic_notification_play
                    val title = service.getString(if (service.isReady) R.string.cast_pause else R.string.cast_play)

                    b.addAction(NotificationCompat.Action.Builder(iconRes, title, pendingIntent).build())
                    val style = MediaStyle()
                    // Index 0 is the only action added, so the compact view shows that action.
                    style.setShowActionsInCompactView(0)
                    b.setStyle(style)
                }
            }
        }

        val notification = b.build()
        service.notification = notification
        // Reusing serviceId replaces the earlier notification; with no notification manager,
        // nothing is posted.
        service.notificationManager?.notify(service.serviceId, notification)
        if (moveToForeground) {
            service.startForeground(service.serviceId, service.notification)
        }
    }
}

/*
 * Connects, replaces the released engine with a new TranscodingVlcPlayer holding source and queue,
 * and refreshes unless resumePending.
 */
package app.player2

internal suspend fun VlcPlayer2.writePlaylist() {
    controller.connect()
    engine?.release()
    val t = title ?: "UTF-8"
    val transcodingVlcPlayer = TranscodingVlcPlayer(controller, conversionQuality, t)
    engine = transcodingVlcPlayer
    transcodingVlcPlayer.setSource(source, title, queue)
    if (!resumePending) {
        engine?.refresh()
    }
}

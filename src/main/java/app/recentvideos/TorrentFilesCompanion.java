/*
 * Gives access to the single TorrentFilesSerializer instance used for TorrentFiles JSON.
 */
package app.recentvideos;

public final class TorrentFilesCompanion {
    /**
     * @return serializer
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return TorrentFilesSerializer.INSTANCE;
    }
}

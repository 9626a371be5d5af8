package app.recentvideos;

/**
 * Returns the single shared TorrentFilesSerializer; no new serializer is created per call.
 */
public final class TorrentFilesCompanion {
    /**
     * @return serializer
     */
    public final rb.b_2 serializer() {
        return TorrentFilesSerializer.INSTANCE;
    }
}

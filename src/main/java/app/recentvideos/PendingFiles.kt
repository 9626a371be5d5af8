/*
 * Holds the video items gathered for one registration pass, in insertion order.
 */
package app.recentvideos

class PendingFiles {
    val list = mutableListOf<RecentVideo>()
}

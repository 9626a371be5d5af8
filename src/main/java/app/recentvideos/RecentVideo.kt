package app.recentvideos

/** A video on the home list. */
abstract class RecentVideo

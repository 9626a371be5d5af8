package app.recentvideos

/** A screen that shows the recent videos (the home screen); it is told when they change. */
interface RecentVideosListener

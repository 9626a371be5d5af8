package app.recentvideos

/** The source of a recent video that is a plain file on disk (played by its file: URI). */
object LocalFileSource

package player.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Adds the subtitle file at url (served by the sender) to the receiver's player. */
@Serializable
@SerialName("AddSubtitle")
class AddFileMessage(@JvmField val url: String) : PlayerCommand()

/** Seeks the receiver's player to position (ms). */
@Serializable
@SerialName("Seek")
class SeekMessage(@JvmField val position: Long) : PlayerCommand()

/** Chooses the receiver's audio track. */
@Serializable
@SerialName("SetAudioTrack")
class SetIndexMessage(@JvmField val index: Int) : PlayerCommand()

/** Sets the receiver's volume; reset restores the normal level. */
@Serializable
@SerialName("SetVolume")
class VolumeMessage(@JvmField val volume: Int, @JvmField val reset: Boolean) : PlayerCommand()

/** The receiver's player state, as it reports it to the sender. */
@Serializable
@SerialName("MediaState")
class MediaInfo3(
    @JvmField val index: Int,
    @JvmField val tracks: List<String>,
    @JvmField val seekPosition: Long,
    @JvmField val info: @Serializable(with = MediaInfoSerializer::class) MediaInfo2?,
    @JvmField val totalLength: Long,
    @JvmField val count: Int,
    @JvmField val subtitles: List<String>,
)

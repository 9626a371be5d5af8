package player.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Adds the subtitle file at url (served by the sender) to the receiver's player. */
@Serializable
@SerialName("AddSubtitle")
class AddFileMessage(@JvmField val url: String) : PlayerCommand()

/** Sets the receiver's subtitle delay (ms). */
@Serializable
@SerialName("SetSpuDelay")
class SpuDelayMessage(@JvmField val delay: Long) : PlayerCommand()

/** Chooses the receiver's audio track. */
@Serializable
@SerialName("SetAudioTrack")
class SetIndexMessage(@JvmField val index: Int) : PlayerCommand()

/** Sets the receiver's volume; reset restores the normal level. */
@Serializable
@SerialName("SetVolume")
class VolumeMessage(@JvmField val volume: Int, @JvmField val reset: Boolean) : PlayerCommand()

/*
 * Turns a JSON message from a cast sender into a call on the receiver's playback service. The text
 * is decoded with the PlayerCommand sealed serializer, and the concrete command type picks the
 * service or player method to call.
 */
package cast;

import app.player2.BasePlayer;
import app.callbacks.SwitchingCallback;
import app.resource.CallbackDownloader;
import app.tv.SessionHolder;
import com.rentevan.playback.CastReceiverPlaybackService;
import kotlinx.serialization.json.Json;
import player.dto.AddFileMessage;
import player.dto.LoadMessage;
import player.dto.PlayerCommand;
import player.dto.RepeatMessage;
import player.dto.SpuDelayMessage;
import player.dto.SetIndexMessage;
import player.dto.VolumeMessage;

/**
 * Kind 4: a sender's command on the app's namespace, as the TV's receiver service carries it out
 * (subtitle encoding and track, an added subtitle file, subtitle delay, audio track, volume).
 */
public final class StatusCallback implements SessionHolder.MessageReceivedListener {
    public final int kind;
    public final CastReceiverPlaybackService service;

    public StatusCallback(int kind, CastReceiverPlaybackService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onMessageReceived(String namespace, String senderId, String message) {
        PlayerCommand command;
        try {
            // A message that does not decode to a known command is printed and dropped, so one bad
            // message leaves the session running.
            command = (PlayerCommand) Json.Default.decodeFromString(PlayerCommand.Companion.serializer(), message);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // Read once before dispatch. Only the volume command needs it, and that command is skipped
        // while no player exists.
        BasePlayer player = service.player;
        if (command instanceof LoadMessage) {
            service.applySubtitleEncoding(((LoadMessage) command).encoding);
        } else if (command instanceof RepeatMessage) {
            service.setSubtitleTrack(((RepeatMessage) command).id);
        } else if (command instanceof SpuDelayMessage) {
            service.setSubtitleDelay(((SpuDelayMessage) command).delay);
        } else if (command instanceof SetIndexMessage) {
            service.setAudioTrack(((SetIndexMessage) command).index);
        } else if (command instanceof VolumeMessage && player != null) {
            VolumeMessage volume = (VolumeMessage) command;
            // reset takes precedence: when it is set, the volume value is ignored.
            if (volume.reset) {
                player.resetVolume();
            } else {
                player.setVolume(volume.volume);
            }
        } else if (command instanceof AddFileMessage) {
            // Starts a CallbackDownloader for the sender's URL, with a kind-9 switching callback
            // bound to the service.
            new CallbackDownloader(service, ((AddFileMessage) command).url, new SwitchingCallback(9, service)).start();
        }
    }
}

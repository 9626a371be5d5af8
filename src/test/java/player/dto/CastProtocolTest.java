/*
 * Decodes the cast load custom data with the serializer held in AddonClickHandler.instance and
 * encodes it back, expects decoding to fail when subtitleEncoding is missing, and checks the type
 * tag a PlayerCommand is written with.
 */
package player.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import org.junit.Test;

/** The JSON that sender and receiver exchange, read and written through the app's serializers. */
public class CastProtocolTest {
    /**
     * The round trip compares encoded text with this exact string, so its keys must stay in the
     * order the encoder writes them, with no whitespace.
     */
    private static final String CUSTOM_DATA = "{\"playerSettings\":{\"position\":5000,\"audioTrack\":1,\"spuTrack\":2,"
            + "\"spuDelay\":-300,\"subtitleFiles\":[\"http://127.0.0.1:8080/a.srt\"]},"
            + "\"subtitleEncoding\":\"UTF-8\",\"bufferingStatusFromSender\":true}";

    @Test
    public void loadCustomDataRoundTrips() {
        CastLoadCustomData data = (CastLoadCustomData) Json.Default.decodeFromString(AddonClickHandler.instance, CUSTOM_DATA);
        PlayerSettings settings = data.playerSettings;
        assertEquals(5000, settings.position);
        assertEquals(1, settings.audioTrack);
        assertEquals(2, settings.spuTrack);
        assertEquals(-300, settings.spuDelay);
        assertEquals(List.of("http://127.0.0.1:8080/a.srt"), settings.subtitleFiles);
        assertEquals("UTF-8", data.subtitleEncoding);
        assertTrue(data.bufferingStatusFromSender);
        assertEquals(CUSTOM_DATA, Json.Default.encodeToString(AddonClickHandler.instance, data));
    }

    /**
     * This body lacks subtitleEncoding, which the fixture has, so decoding is expected to fail
     * with MissingFieldException.
     */
    @Test(expected = MissingFieldException.class)
    public void customDataWithoutEncodingIsRefused() {
        Json.Default.decodeFromString(AddonClickHandler.instance, "{\"playerSettings\":null,\"bufferingStatusFromSender\":false}");
    }

    @Test
    public void commandsAreWrittenUnderTheirSerialName() {
        // The serializer from PlayerCommand's companion writes a "type" key holding the serial
        // name ahead of the class's own fields, here SetSpuEncoding for a LoadMessage.
        String json = Json.Default.encodeToString(PlayerCommand.Companion.serializer(), new LoadMessage("windows-1250"));
        assertEquals("{\"type\":\"SetSpuEncoding\",\"encoding\":\"windows-1250\"}", json);
    }
}

/*
 * Holds the recipe for the PlayerCommand polymorphic serializer. A new serializer is built each
 * time the function is invoked, so its reflection lookups run only when a caller asks for one.
 */
package player.dto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

/**
 * Makes the serializers that are built lazily: the sealed-class serializer of PlayerCommand, which
 * writes each command under its serial name.
 */
final class SerializerLambdas {
    /**
     * The class array and the serializer array pair up by index: LoadMessage with ProtoMessage,
     * RepeatMessage with SetSpuTrackSerializer, and so on. A new command must therefore be added
     * to both arrays at the same position, or its messages go through the wrong serializer.
     */
    static final Function0<KSerializer<?>> playerCommand = () -> new SealedClassSerializer(
            "com.rentevan.player.dto.PlayerCommand",
            Reflection.getOrCreateKotlinClass(PlayerCommand.class),
            new KClass[] {Reflection.getOrCreateKotlinClass(LoadMessage.class), Reflection.getOrCreateKotlinClass(RepeatMessage.class),
                    Reflection.getOrCreateKotlinClass(AddFileMessage.class), Reflection.getOrCreateKotlinClass(SpuDelayMessage.class),
                    Reflection.getOrCreateKotlinClass(SetIndexMessage.class), Reflection.getOrCreateKotlinClass(VolumeMessage.class)},
            new KSerializer[] {ProtoMessage.instance, SetSpuTrackSerializer.instance, AddFileMessage.Companion.serializer(),
                    SpuDelayMessage.Companion.serializer(), SetIndexMessage.Companion.serializer(), VolumeMessage.Companion.serializer()},
            new java.lang.annotation.Annotation[0]);
}

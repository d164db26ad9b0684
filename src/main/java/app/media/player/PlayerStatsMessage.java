/*
 * Protobuf-lite message for one record of player statistics: times, duration, settings, counts,
 * codec and format codes, a level and a repeated list of item numbers. Each static setter stores
 * its value and sets that field's presence bit in bitField0. The int setters for codecs,
 * container, protocol and playback type store the value minus one, and their getters map it back
 * through Support.toEnumValue, reporting a result of 0 as 1. dynamicMethod answers the protobuf
 * runtime's requests for message info, new instances, builders and the default instance.
 */
package app.media.player;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Objects;

import util.Support;

/**
 * Protocol message holding player statistics.
 */
public final class PlayerStatsMessage extends GeneratedMessageLite<PlayerStatsMessage, PlayerStatsBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Converter that getItemsList() uses to present the stored ints as list elements.
     */
    private static final Internal.ListAdapter.Converter instanceSchema = new IntConverter(null);
    /**
     * Shared default instance, registered with the protobuf runtime in the static block;
     * newBuilder() and parseFrom() start from it.
     */
    private static final PlayerStatsMessage DEFAULT_INSTANCE = new PlayerStatsMessage();
    static {
        registerDefaultInstance(
                PlayerStatsMessage.class, DEFAULT_INSTANCE);
    }
    /**
     * Presence bits: 1 start, 2 video codec, 4 end, 8 duration, 16 settings, 32 audio codec, 64
     * container, 128 protocol, 256 buffer count, 512 playback type, 1024 level, 2048 total bytes.
     */
    private int bitField0;
    private long startTimeMs;
    private long endTimeMs;
    private long durationMs;
    private StatsSettings settings;
    private int bufferCount;
    private long totalBytes;
    private int videoCodec;
    private int audioCodec;
    private int container;
    private int protocol;
    private int playbackType;
    private int level;
    /**
     * Starts as emptyIntList(); addAllValues swaps in a mutable copy before its first add.
     */
    private Internal.IntList items;

    public PlayerStatsMessage() {
        items = emptyIntList();
    }

    public static PlayerStatsBuilder newBuilder() {
        return (PlayerStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PlayerStatsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PlayerStatsMessage parseFrom(
            final byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, ExtensionRegistryLite.getEmptyRegistry());
    }

    /**
     * Stores each StatsItem's number rather than the item. A list that is not modifiable is first
     * replaced by a mutable copy so addInt can succeed, and existing entries are kept, so repeated
     * calls append.
     */
    public static void addAllValues(
            final PlayerStatsMessage instance,
            final Iterable values) {
        Internal.IntList list = instance.items;
        if (!list.isModifiable()) {
            instance.items = mutableCopy(list);
        }
        for (final StatsItem value : (Iterable<StatsItem>) values) {
            instance.items.addInt(value.number);
        }
    }

    public static void setDurationMs(
            PlayerStatsMessage instance, long durationMs) {
        instance.bitField0 |= 8;
        instance.durationMs = durationMs;
    }

    public static void setEndTimeMs(
            PlayerStatsMessage instance, long endTimeMs) {
        instance.bitField0 |= 4;
        instance.endTimeMs = endTimeMs;
    }

    public static void setLevel(
            PlayerStatsMessage instance, StatsLevel value) {
        // The level is stored as its number, so getLevel() has to map it back with
        // StatsLevel.forNumber.
        instance.level =
                value.number;
        instance.bitField0 |= 1024;
    }

    /**
     * Example: passing 3 stores 2, and getPlaybackType() then returns Support.toEnumValue(2),
     * reporting 0 as 1.
     */
    public static void setPlaybackType(
            PlayerStatsMessage instance, int playbackType) {
        instance.playbackType = playbackType - 1;
        instance.bitField0 |= 512;
    }

    public static void setProtocol(
            PlayerStatsMessage instance, int protocol) {
        instance.protocol = protocol - 1;
        instance.bitField0 |= 128;
    }

    public static void setContainer(
            PlayerStatsMessage instance, int container) {
        instance.container = container - 1;
        instance.bitField0 |= 64;
    }

    public static void setStartTimeMs(
            PlayerStatsMessage instance, long startTimeMs) {
        instance.bitField0 |= 1;
        instance.startTimeMs = startTimeMs;
    }

    public static void setAudioCodec(
            PlayerStatsMessage instance, int audioCodec) {
        instance.audioCodec = audioCodec - 1;
        instance.bitField0 |= 32;
    }

    public static void setVideoCodec(
            PlayerStatsMessage instance, int videoCodec) {
        instance.videoCodec = videoCodec - 1;
        instance.bitField0 |= 2;
    }

    public static void setSettings(
            PlayerStatsMessage instance, StatsSettings settings) {
        // A null settings throws NullPointerException before the field or its presence bit
        // changes.
        Objects.requireNonNull(settings);
        instance.settings = settings;
        instance.bitField0 |= 16;
    }

    public static void setBufferCount(
            PlayerStatsMessage instance, int bufferCount) {
        instance.bitField0 |= 256;
        instance.bufferCount = bufferCount;
    }

    public static void setTotalBytes(
            PlayerStatsMessage instance, long totalBytes) {
        instance.bitField0 |= 2048;
        instance.totalBytes = totalBytes;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method,
                             Object information, Object unused) {
        // op - 1 equals the ordinal, so the cases follow MethodToInvoke order: ordinal 0 leaves
        // the labelled block and returns byte 1, 1 returns null, 2 builds message info, 3 a new
        // message, 4 a new builder, 5 the default instance, and any other returns null.
        int op = method.ordinal() + 1;
        obj:
        {
            switch (op - 1) {
                case 0:
                    break obj;
                case 1:
                    return null;
                case 2: {
                    EnumValueCheck valueCheck = EnumValueCheck.INSTANCE;
                    // The value-check objects go to the runtime in the same array as the string
                    // entries; EnumValueCheck.INSTANCE is reused at several positions.
                    return newMessageInfo(
                            DEFAULT_INSTANCE,
                            "",
                            new Object[]{
                                    "",
                                    "",
                                    "",
                                    valueCheck,
                                    "",
                                    "",
                                    "",
                                    ItemValueCheck.INSTANCE,
                                    "",
                                    "",
                                    valueCheck,
                                    "",
                                    valueCheck,
                                    "",
                                    valueCheck,
                                    "",
                                    "",
                                    valueCheck,
                                    "",
                                    LevelValueCheck.INSTANCE,
                                    ""
                            });
                }
                case 3:
                    return new PlayerStatsMessage();
                case 4:
                    return new PlayerStatsBuilder(null);
                case 5:
                    return DEFAULT_INSTANCE;
                default:
                    return null;
            }
        }
        return (byte) 1;
    }

    public final long getEndTimeMs() {
        return endTimeMs;
    }

    public final long getStartTimeMs() {
        return startTimeMs;
    }

    public final StatsSettings getSettings() {
        // An unset settings field reads as the StatsSettings default instance, so callers never
        // get null.
        StatsSettings result = settings;
        return result == null ? StatsSettings.getDefaultInstance() : result;
    }

    public final StatsLevel getLevel() {
        // A stored number with no matching StatsLevel reads as UNSPECIFIED.
        StatsLevel result =
                StatsLevel.forNumber(level);
        return result == null ? StatsLevel.UNSPECIFIED : result;
    }

    public final List getItemsList() {
        // Each call wraps the stored int list in a new adapter that converts elements through
        // instanceSchema.
        return new Internal.ListAdapter(items, instanceSchema);
    }

    public final int getContainer() {
        // A converted value of 0 is reported as 1; the other four coded getters below follow the
        // same rule.
        int value = Support.toEnumValue(container);
        return value == 0 ? 1 : value;
    }

    public final int getProtocol() {
        int value = Support.toEnumValue(protocol);
        return value == 0 ? 1 : value;
    }

    public final int getPlaybackType() {
        int value = Support.toEnumValue(playbackType);
        return value == 0 ? 1 : value;
    }

    public final int getVideoCodec() {
        int value = Support.toEnumValue(videoCodec);
        return value == 0 ? 1 : value;
    }

    public final int getAudioCodec() {
        int value = Support.toEnumValue(audioCodec);
        return value == 0 ? 1 : value;
    }

    public final int getBufferCount() {
        return bufferCount;
    }

    public final long getDurationMs() {
        return durationMs;
    }
}

package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of the settings a {@link PlayerStatsMessage} was recorded with.
 */
public final class StatsSettings extends GeneratedMessageLite<StatsSettings, StatsSettings.Builder> {
    private static final StatsSettings DEFAULT_INSTANCE = new StatsSettings();
    static {
        registerDefaultInstance(StatsSettings.class, DEFAULT_INSTANCE);
    }

    public static StatsSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case NEW_MUTABLE_INSTANCE:
                return new StatsSettings();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StatsSettings, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}

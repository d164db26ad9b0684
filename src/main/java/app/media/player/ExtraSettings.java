package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of extra settings; its builder shares the class {@link DefaultSettingsBuilder}.
 */
public final class ExtraSettings extends GeneratedMessageLite {
    private static final ExtraSettings DEFAULT_INSTANCE = new ExtraSettings();
    static {
        registerDefaultInstance(ExtraSettings.class, DEFAULT_INSTANCE);
    }

    public static ExtraSettings getDefaultInstance() {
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
                return new ExtraSettings();
            case NEW_BUILDER:
                return new DefaultSettingsBuilder(null, null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

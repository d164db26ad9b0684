package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of default options; none of its fields is used here.
 */
public final class DefaultOptions extends GeneratedMessageLite<DefaultOptions, DefaultOptionsBuilder> {
    private static final DefaultOptions DEFAULT_INSTANCE = new DefaultOptions();
    static {
        registerDefaultInstance(DefaultOptions.class, DEFAULT_INSTANCE);
    }

    public static DefaultOptions getDefaultInstance() {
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
                return new DefaultOptions();
            case NEW_BUILDER:
                return new DefaultOptionsBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

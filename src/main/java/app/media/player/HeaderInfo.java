package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of the information carried by a {@link Header}.
 */
public final class HeaderInfo extends GeneratedMessageLite<HeaderInfo, HeaderInfo.Builder> {
    private static final HeaderInfo DEFAULT_INSTANCE = new HeaderInfo();
    static {
        registerDefaultInstance(HeaderInfo.class, DEFAULT_INSTANCE);
    }

    public static HeaderInfo getDefaultInstance() {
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
                return new HeaderInfo();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HeaderInfo, Builder> {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}

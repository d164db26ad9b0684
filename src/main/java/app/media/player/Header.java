package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of a request header.
 */
public final class Header extends GeneratedMessageLite<Header, HeaderBuilder> {
    private static final Header DEFAULT_INSTANCE = new Header();
    static {
        registerDefaultInstance(Header.class, DEFAULT_INSTANCE);
    }
    int bitField0_;
    HeaderInfo info_;

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000",
                        new Object[]{"bitField0_", "info_"});
            case NEW_MUTABLE_INSTANCE:
                return new Header();
            case NEW_BUILDER:
                return new HeaderBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

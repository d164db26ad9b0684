package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of a request body: a name and its content.
 */
public final class Body extends GeneratedMessageLite<Body, BodyBuilder> {
    private static final Body DEFAULT_INSTANCE = new Body();
    static {
        registerDefaultInstance(Body.class, DEFAULT_INSTANCE);
    }
    int bitField0_;
    String name_ = "";
    BodyContent content_;

    public static Body getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000",
                        new Object[]{"bitField0_", "name_", "content_"});
            case NEW_MUTABLE_INSTANCE:
                return new Body();
            case NEW_BUILDER:
                return new BodyBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

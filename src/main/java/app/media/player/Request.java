package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protocol message of a request: header, body and id.
 */
public final class Request extends GeneratedMessageLite<Request, RequestBuilder> {
    private static final Request DEFAULT_INSTANCE = new Request();
    static {
        registerDefaultInstance(Request.class, DEFAULT_INSTANCE);
    }
    int bitField0_;
    Header header_;
    Body body_;
    String id_ = "";

    public Header getHeader() {
        return header_ == null ? Header.getDefaultInstance() : header_;
    }

    public Body getBody() {
        return body_ == null ? Body.getDefaultInstance() : body_;
    }

    public static Request getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001\u0003\u0208",
                        new Object[]{"bitField0_", "header_", "body_", "id_"});
            case NEW_MUTABLE_INSTANCE:
                return new Request();
            case NEW_BUILDER:
                return new RequestBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

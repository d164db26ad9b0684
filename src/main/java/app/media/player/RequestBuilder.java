/*
 * Edits a copy of Request; the getters read the current instance and return default messages while
 * header or body is unset. setHeader and setBody call build at call time, so later changes to
 * those builders do not reach the request.
 */
package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link Request}.
 */
public final class RequestBuilder extends GeneratedMessageLite.Builder<Request, RequestBuilder> {
    public RequestBuilder() {
        super(Request.getDefaultInstance());
    }

    public Header getHeader() {
        return instance.getHeader();
    }

    public Body getBody() {
        return instance.getBody();
    }

    public RequestBuilder setHeader(HeaderBuilder value) {
        copyOnWrite();
        instance.header_ = value.build();
        // Bit 0 marks the header present and bit 1 the body; the id has no presence bit.
        instance.bitField0_ |= 1;
        return this;
    }

    public RequestBuilder setBody(BodyBuilder value) {
        copyOnWrite();
        instance.body_ = value.build();
        instance.bitField0_ |= 2;
        return this;
    }

    public RequestBuilder setId(String value) {
        copyOnWrite();
        instance.id_ = value;
        return this;
    }
}

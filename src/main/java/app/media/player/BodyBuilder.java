/*
 * Each setter calls copyOnWrite before writing, so a Body already built from this builder does not
 * change afterwards.
 */
package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link Body}.
 */
public final class BodyBuilder extends GeneratedMessageLite.Builder<Body, BodyBuilder> {
    BodyBuilder() {
        super(Body.getDefaultInstance());
    }

    public BodyBuilder setName(String value) {
        copyOnWrite();
        instance.name_ = value;
        return this;
    }

    public BodyBuilder setContent(BodyContent value) {
        copyOnWrite();
        instance.content_ = value;
        // Bit 0 of bitField0_ marks content as present; the name has no presence bit, so setName
        // leaves the bits alone.
        instance.bitField0_ |= 1;
        return this;
    }
}

/*
 * setInfo calls copyOnWrite before writing, then sets bit 0 of bitField0_ so the info field counts
 * as present in the built Header.
 */
package app.media.player;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for {@link Header}.
 */
public final class HeaderBuilder extends GeneratedMessageLite.Builder<Header, HeaderBuilder> {
    HeaderBuilder() {
        super(Header.getDefaultInstance());
    }

    public HeaderBuilder setInfo(HeaderInfo value) {
        copyOnWrite();
        instance.info_ = value;
        instance.bitField0_ |= 1;
        return this;
    }
}

/*
 * Robolectric unit tests for small library classes: a sample queue built on a buffer pool, a
 * deferred request action, IPv6 parsing and host canonicalization, a system DNS lookup, CMAC block
 * padding and doubling, and a value class's equals, hashCode and toString. Each test drives the
 * class directly and checks exact outputs.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.ads3.BoundedStat;
import app.media.player.BodyContent;
import app.media.player.BufferPool;
import app.media.player.CryptoData;
import app.media.player.DeferredConfigAction;
import app.media.player.HeaderInfo;
import app.media.player.RequestBuilder;
import app.media.player.SampleBuffer;
import app.media.player.SampleExtras;
import app.media.player.SampleQueue;
import app.util.CompatUtils;
import app.util2.CommonUtils;
import app.util2.SystemDns;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library pieces of app/media, app/ads3, app/util and app/util2. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryPiecesOneTest {

    @Test
    public void sampleQueueReadsBackWhatWasWrittenAcrossAllocations() {
        // The assertions below imply 65536-byte allocations, so 70000 bytes fill one and spill
        // into a second.
        SampleQueue queue = new SampleQueue(new BufferPool());
        byte[] data = new byte[70000];
        for (int i = 0; i < data.length; i++) {
            // Multiplying by 31 varies the bytes, so a read from a wrong offset would not match.
            data[i] = (byte) (i * 31);
        }
        queue.append(data, 0, 40000);
        // The second append starts inside the first allocation's unused tail and must continue
        // across the boundary at 65536.
        queue.append(data, 40000, 30000);

        byte[] read = new byte[data.length];
        SampleQueue.readIntoArray(queue.readNode, 0, read, read.length);
        assertArrayEquals(data, read);

        // A plain sample that straddles the first and second allocation.
        SampleBuffer buffer = new SampleBuffer();
        SampleExtras extras = new SampleExtras();
        // Offset 65530 with size 20 takes 6 bytes from the first allocation and 14 from the
        // second.
        extras.offset = 65530;
        extras.size = 20;
        SampleQueue.readEncryptionData(queue.readNode, buffer, extras, queue.scratch);
        assertArrayEquals(Arrays.copyOfRange(data, 65530, 65550),
                Arrays.copyOf(buffer.data.array(), 20));

        // Trimming past the first allocation hands it back to the pool.
        queue.trimTo(65536);
        // The read node moves to the second allocation's start; one allocation sits in the pool
        // and one is still held.
        assertEquals(65536, queue.readNode.start);
        assertEquals(1, queue.allocator.availableCount);
        assertEquals(1, queue.allocator.allocatedCount);
    }

    @Test
    public void sampleQueueReadsSubsampleEncryption() {
        SampleQueue queue = new SampleQueue(new BufferPool());
        byte[] sample = {
                (byte) 0x88, 1, 2, 3, 4, 5, 6, 7, 8, // signal: subsamples, 8-byte IV
                0, 1,                               // one subsample
                0, 2, 0, 0, 0, 3,                   // 2 clear bytes, 3 encrypted bytes
                10, 11, 12, 13, 14};
        // 22 bytes in all: 9 of signal and IV, 2 of subsample count, 6 of the one subsample's
        // sizes, then 5 of payload.
        queue.append(sample, 0, sample.length);
        SampleBuffer buffer = new SampleBuffer();
        buffer.flags = 1 << 30;
        SampleExtras extras = new SampleExtras();
        extras.size = sample.length;
        extras.cryptoData = new CryptoData(1, new byte[] {9}, 0, 0);

        SampleQueue.readEncryptionData(queue.readNode, buffer, extras, queue.scratch);

        assertEquals(1, buffer.cryptoInfo.numSubSamples);
        assertEquals(2, buffer.cryptoInfo.numBytesOfClearData[0]);
        assertEquals(3, buffer.cryptoInfo.numBytesOfEncryptedData[0]);
        // The 8-byte IV lands in a 16-byte array with its tail left zero.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 0, 0, 0, 0, 0},
                buffer.cryptoInfo.iv);
        // The reader consumes 9 + 2 + 6 = 17 header bytes, so offset moves to 17 and size drops
        // from 22 to 5.
        assertEquals(17, extras.offset);
        assertEquals(5, extras.size);
        assertArrayEquals(new byte[] {10, 11, 12, 13, 14}, Arrays.copyOf(buffer.data.array(), 5));
    }

    @Test
    public void deferredConfigActionFillsTheRequest() {
        RequestBuilder builder = new RequestBuilder();
        // Only the body name and the request id are checked, by finding them in the built message.
        new DeferredConfigAction(HeaderInfo.getDefaultInstance(), "body-name",
                BodyContent.getDefaultInstance(), "request-7").apply(builder);

        // ISO-8859-1 maps every byte to one char, so the strings can be searched in the raw
        // message bytes.
        String wire = new String(builder.build().toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(wire.contains("body-name"));
        assertTrue(wire.contains("request-7"));
    }

    @Test
    public void ipv6AddressesParseAndCanonicalize() throws Exception {
        // The range 0 to 4 covers the whole text, and "::" expands to six zero groups.
        assertEquals(InetAddress.getByName("1:0:0:0:0:0:0:2"),
                CommonUtils.parseIpv6Address("1::2", 0, 4));
        // Two "::", nine groups, and a dotted part with a leading zero are each rejected with
        // null.
        assertNull(CommonUtils.parseIpv6Address("1::2::3", 0, 7));
        assertNull(CommonUtils.parseIpv6Address("1:2:3:4:5:6:7:8:9", 0, 17));
        assertNull(CommonUtils.parseIpv6Address("::1.2.3.04", 0, 10));

        // Brackets are stripped, hex digits lower-cased and the zero run shortened to "::".
        assertEquals("2001:db8::1", CommonUtils.toCanonicalHost("[2001:DB8:0:0:0:0:0:1]"));
        // Of the zero runs of length 3 and 2, only the longer one becomes "::".
        assertEquals("1::2:0:0:3", CommonUtils.toCanonicalHost("1:0:0:0:2:0:0:3"));
        // An IPv4-mapped address comes back as plain dotted IPv4.
        assertEquals("1.2.3.4", CommonUtils.toCanonicalHost("::ffff:1.2.3.4"));
        assertEquals("example.com", CommonUtils.toCanonicalHost("Example.COM"));
        // Text with a space, or two groups with no "::", gives null.
        assertNull(CommonUtils.toCanonicalHost("bad host"));
        assertNull(CommonUtils.toCanonicalHost("1:2"));
    }

    @Test
    public void systemDnsLooksUpLocalhost() {
        // Depends on the test machine resolving localhost; every returned address must be
        // loopback.
        List<InetAddress> addresses = SystemDns.INSTANCE.lookup("localhost");
        assertFalse(addresses.isEmpty());
        for (InetAddress address : addresses) {
            assertTrue(address.isLoopbackAddress());
        }
    }

    @Test
    public void cmacBlocksPadAndDouble() {
        // Padding appends 0x80 and then zeros up to 16 bytes.
        byte[] padded = CompatUtils.padBlock(new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                padded);
        // A full 16-byte block cannot be padded, and doubling likewise needs exactly 16 bytes.
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.padBlock(new byte[16]));

        // RFC 4493 subkeys: K1 = dbl(L), K2 = dbl(K1).
        byte[] l = hex("7df76b0c1ab899b33e42f047b91b546f");
        byte[] k1 = CompatUtils.doubleBlock(l);
        assertArrayEquals(hex("fbeed618357133667c85e08f7236a8de"), k1);
        assertArrayEquals(hex("f7ddac306ae266ccf90bc11ee46d513b"), CompatUtils.doubleBlock(k1));
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.doubleBlock(new byte[15]));
    }

    @Test
    public void boundedStatComparesAllFields() {
        BoundedStat stat = new BoundedStat("load", 1.0, 2.0, 0.5, 3);
        // Equal field values give equal objects and hash codes; changing the name or the count
        // breaks equality.
        assertEquals(stat, new BoundedStat("load", 1.0, 2.0, 0.5, 3));
        assertEquals(stat.hashCode(), new BoundedStat("load", 1.0, 2.0, 0.5, 3).hashCode());
        assertNotEquals(stat, new BoundedStat("load", 1.0, 2.0, 0.5, 4));
        assertNotEquals(stat, new BoundedStat("other", 1.0, 2.0, 0.5, 3));
        // NaN equals NaN and 0.0 differs from -0.0, so the doubles compare as Double.compare does
        // rather than by ==.
        assertEquals(new BoundedStat("x", 0, 1, Double.NaN, 1), new BoundedStat("x", 0, 1, Double.NaN, 1));
        assertNotEquals(new BoundedStat("x", 0, 1, 0.0, 1), new BoundedStat("x", 0, 1, -0.0, 1));
        assertEquals("BoundedStat{name=load, minBound=1.0, maxBound=2.0, percent=0.5, count=3}",
                stat.toString());
    }

    /**
     * Two hex digits per byte; parseInt gives 0 to 255 and the cast wraps values over 127 to
     * negative bytes.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

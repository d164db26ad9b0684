/*
 * Unrelated helpers gathered in one class. The static methods parse an IPv6 literal into 16 bytes
 * and turn a host string into a canonical lowercase form: compressed IPv6 text, dotted IPv4 or an
 * ASCII domain name. Others fetch a drawable or fail, and read little-endian integers. Through its
 * instances it serves several single-method interfaces: building a Mac, converting an ad request
 * record to JSON, making a fixed set of extractors, notifying a listener and scaling a parsed
 * float. It has no instance fields, so the three shared instances behave alike.
 */
package app.util2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import clean.phonecleaner.R;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.crypto.tink.subtle.EngineWrapper;

import core.AdsClient;
import core.AdsUtilities;

import app.media.player.AdRequestRecord;
import app.media.player.AdsListener;
import app.media.player.AdsSwitch;
import app.media.player.AdsSwitches;
import app.media.player.Extractor;
import app.media.player.ExtractorsFactory;
import app.media.player.JsonConverter;
import app.media.player.ListenerDispatcher;
import app.media.player.gg;
import app.media.player.jg;
import app.media.player.qf;

import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Mac;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.Symbol;

import okhttp3.internal.Util;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonUtils implements ExtractorsFactory, ListenerDispatcher, JsonConverter, EngineWrapper {

    public static final int[] colorAlphaAttrs = {
            android.R.attr.color, android.R.attr.alpha, R.attr.alpha
    };

    public static final int[] fontProviderAttrs = {
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily


    };
    public static final int[] fontAttrs = {
        android.R.attr.font,
        android.R.attr.fontWeight,
        android.R.attr.fontStyle,
        android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
    };

    public static final int[] gradientAttrs = {
        android.R.attr.startColor,
        android.R.attr.endColor,
        android.R.attr.type,
        android.R.attr.centerX,
        android.R.attr.centerY,
        android.R.attr.gradientRadius,
        android.R.attr.tileMode,
        android.R.attr.centerColor,
        android.R.attr.startX,
        android.R.attr.startY,
        android.R.attr.endX,
        android.R.attr.endY
        };
    /**
     * One of three shared instances; the class keeps no instance state, so they differ only in
     * identity.
     */
    public static final CommonUtils instanceA = new CommonUtils();
    public static final int[] colorOffsetAttrs = {
        android.R.attr.color, android.R.attr.offset
    };

    public static final CommonUtils instanceB = new CommonUtils();

    public static final CommonUtils instanceC = new CommonUtils();
    public static final Symbol closedState = new Symbol("CLOSED");
    /**
     * Returns the scope already stored in the view model if there is one; otherwise a new one is
     * built, stored and returned. The view model's tag store is not open to this package, so the
     * lifecycle library keeps the scope.
     */
    public static final CoroutineScope getViewModelCoroutineScope(final ViewModel $this$viewModelScope) {
        Intrinsics.checkNotNullParameter($this$viewModelScope, "$this$viewModelScope");
        return ViewModelKt.getViewModelScope($this$viewModelScope);
    }

    /**
     * Parses input from pos up to limit as IPv6 text and returns the address, or null when the
     * text is malformed. Groups of one to four hex digits are written big-endian into a 16-byte
     * array. At most one "::" is allowed; it reserves one zero group and records where the
     * compressed gap starts. A trailing dotted quad replaces the last group read. Example "1::2":
     * bytes 0-1 get 0001, "::" moves index to 4, "2" fills bytes 4-5, then those are shifted to
     * bytes 14-15 and bytes 4-13 are zeroed.
     */
    public static final InetAddress parseIpv6Address(final String input, final int pos, final int limit) {
        try {
            final byte[] array = new byte[16];
            int index = 0;
            int cursor = pos;
            int compressionIndex = -1;
            int groupOffset = -1;
            while (cursor < limit) {
                // All 16 bytes are filled, so any further text, such as a ninth group, makes the
                // address invalid.
                if (index == array.length) {
                    return null;
                }
                final int afterColons = cursor + 2;
                if (afterColons <= limit && StringsKt.startsWith(input, "::", cursor, false)) {
                    if (compressionIndex != -1) {
                        return null;
                    }
                    // Skips two bytes, which stay zero, and compressionIndex points just past
                    // them; a second "::" returns null above.
                    index += 2;
                    compressionIndex = index;
                    // Text ending in "::" has no group after it to read.
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                }
                else {
                    // Only the first group may start without a separator; later ones need ':' or,
                    // for an IPv4 tail, '.'.
                    if (index != 0) {
                        if (!StringsKt.startsWith(input, ":", cursor, false)) {
                            if (!StringsKt.startsWith(input, ".", cursor, false)) {
                                return null;
                            }
                            // The last group read as hex is the first octet of an embedded IPv4 suffix.
                            final int ipv4Start = index - 2;
                            int ipv4Index = ipv4Start;
                            boolean ipv4Valid;
                            octets:
                            while (true) {
                                invalid:
                                {
                                    // Octets are read from the start of the group just parsed as
                                    // hex, and each octet after the first must follow a '.'. A
                                    // leading zero followed by more digits, as in "01", makes the
                                    // tail invalid. So do a value over 255, an empty octet, or a
                                    // fifth octet. The tail is accepted only when exactly four
                                    // octets fill ipv4Start to ipv4Start + 3 and the text ends
                                    // there.
                                    if (groupOffset < limit) {
                                        if (ipv4Index != 16) {
                                            if (ipv4Index != ipv4Start) {
                                                if (input.charAt(groupOffset) != '.') {
                                                    break invalid;
                                                }
                                                ++groupOffset;
                                            }
                                            int digitPos = groupOffset;
                                            int octet = 0;
                                            while (true) {
                                                if (digitPos < limit) {
                                                    final char digit = input.charAt(digitPos);
                                                    if (digit >= '0' && digit <= '9') {
                                                        if (octet == 0 && groupOffset != digitPos) {
                                                            break;
                                                        }
                                                        octet = octet * 10 + digit - '0';
                                                        if (octet > 255) {
                                                            break;
                                                        }
                                                        ++digitPos;
                                                        continue;
                                                    }
                                                }
                                                if (digitPos - groupOffset == 0) {
                                                    break;
                                                }
                                                array[ipv4Index] = (byte) octet;
                                                ++ipv4Index;
                                                groupOffset = digitPos;
                                                continue octets;
                                            }
                                        }
                                    }
                                    else if (ipv4Index == ipv4Start + 4) {
                                        ipv4Valid = true;
                                        break;
                                    }
                                }
                                ipv4Valid = false;
                                break;
                            }
                            if (!ipv4Valid) {
                                return null;
                            }
                            index += 2;
                            break;
                        }
                        else {
                            ++cursor;
                        }
                    }
                    groupOffset = cursor;
                }
                // Reads hex digits from the group start until a non-hex character; no digits or
                // more than four returns null, so the value fits in 16 bits.
                cursor = groupOffset;
                int groupValue = 0;
                for (; cursor < limit; cursor++) {
                    final int digitValue = Util.decodeHexDigit(input.charAt(cursor));
                    if (digitValue == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + digitValue;
                }
                final int groupLength = cursor - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                final int nextIndex = index + 1;
                array[index] = (byte)(groupValue >>> 8 & 0xFF);
                index = nextIndex + 1;
                array[nextIndex] = (byte)(groupValue & 0xFF);
            }
            // Fewer than 16 bytes is only valid when "::" was seen: the bytes written after it
            // move to the end and the gap is zero-filled. Without "::", as in "1:2:3", the address
            // is too short and null is returned.
            if (index != array.length) {
                if (compressionIndex == -1) {
                    return null;
                }
                System.arraycopy(array, compressionIndex, array, array.length - (index - compressionIndex), index - compressionIndex);
                Arrays.fill(array, compressionIndex, array.length - index + compressionIndex, (byte) 0);
            }
            return InetAddress.getByAddress(array);
        }
        catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a canonical form of host, or null if it has none. Text containing ':' is parsed as
     * IPv6, with or without surrounding brackets; any other text goes through IDN conversion and
     * lowercase ASCII checks.
     */
    public static final String toCanonicalHost(final String host) {
        Intrinsics.checkNotNullParameter(host, "$this$toCanonicalHost");
        if (StringsKt.contains(host, ":", false)) {
            InetAddress parsedAddress;
            if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
                parsedAddress = parseIpv6Address(host, 1, host.length() - 1);
            }
            else {
                parsedAddress = parseIpv6Address(host, 0, host.length());
            }
            // Malformed IPv6 text gives null rather than an exception.
            if (parsedAddress == null) {
                return null;
            }
            final byte[] address = parsedAddress.getAddress();
            // Finds the longest run of all-zero groups at least two groups (four bytes) long. A
            // later run replaces it only if strictly longer, so the first run wins a tie and a
            // lone zero group is written as "0".
            if (address.length == 16) {
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int runEnd;
                // Starting the next scan two bytes past the run end skips the nonzero group that
                // ended the run.
                for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                    for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                    }
                    final int runLength = runEnd - runStart;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                final Buffer buffer = new Buffer();
                int k = 0;
                // Writes each group as lowercase hex without leading zeros, joined by ':' (byte
                // 58), and writes the chosen run as "::". Example 1:0:0:0:0:0:0:2: "1" is written,
                // then ':' for the run as k jumps from 2 to 14, then ":2", giving "1::2". A run
                // reaching the end adds a second ':', as in "1::".
                while (k < address.length) {
                    if (k == longestRunOffset) {
                        buffer.writeByte(58);
                        k += longestRunLength;
                        if (k == 16) {
                            buffer.writeByte(58);
                        }
                    }
                    else {
                        if (k > 0) {
                            buffer.writeByte(58);
                        }
                        final byte[] ignored = Util.EMPTY_BYTE_ARRAY;
                        buffer.writeHexadecimalUnsignedLong((address[k] & 0xff) << 8 | address[k + 1] & 0xff);
                        k += 2;
                    }
                }
                return buffer.readUtf8();
            }
            if (address.length == 4) {
                return parsedAddress.getHostAddress();
            }
            else {
                throw new AssertionError("Invalid IPv6 address: '" + host + '\'');
            }
        }
        else {
            try {
                // IDN.toASCII turns Unicode labels into their ASCII-compatible form and throws
                // IllegalArgumentException on invalid input, which is caught below and gives null.
                final String ascii = IDN.toASCII(host);
                Intrinsics.checkNotNullExpressionValue(ascii, "IDN.toASCII(host)");
                // A fixed locale keeps lowercasing the same on every device; default locales such
                // as Turkish map 'I' differently.
                final Locale us = Locale.US;
                Intrinsics.checkNotNullExpressionValue(us, "Locale.US");
                final String lowerCase = ascii.toLowerCase(us);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
                // An empty result makes the host invalid. So does any control or non-ASCII
                // character, or any of space, '#', '%', '/', ':', '?', '@', '[', backslash or ']'.
                // Otherwise the lowercase string is returned, so "Example.COM" gives
                // "example.com".
                if (lowerCase.length() != 0) {
                    int invalid = 0;
                    int position = 0;
                    final int length = lowerCase.length();
                    while (true) {
                        if (position < length) {
                            final char current = lowerCase.charAt(position);
                            if (current <= '\u001f' || current >= '\u007f' || StringsKt.indexOf(" #%/:?@[\\]", current, 0, false) != -1) {
                                invalid = 1;
                                break;
                            }
                            ++position;
                        }
                        else {
                            invalid = 0;
                            break;
                        }
                    }
                    if (invalid == 0) {
                        return lowerCase;
                    }
                }
            }
            catch (IllegalArgumentException ex) {
            }

            return null;
        }
    }

    /**
     * Uses the given provider when there is one; otherwise the highest-priority installed provider
     * supporting the algorithm. NoSuchAlgorithmException reaches the caller.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
    }

    @Override
    public JSONObject toJson(Object source) throws JSONException {
        AdRequestRecord entry = (AdRequestRecord) source;
        JSONObject result = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        AdsSwitch requestDetailsFlag = AdsSwitches.logRequestDetails;
        // The full URL and POST body are included only when the logRequestDetails switch is on;
        // base URL and signals are always written.
        if ((Boolean) AdsClient.instance.switches.get(requestDetailsFlag)) {
            request.put("ad_request_url", entry.request.url);
            request.put("ad_request_post_body", entry.request.postBody);
        }
        request.put("base_url", entry.request.baseUrl);
        request.put("signals", entry.signals);
        response.put("body", entry.response.body);
        response.put("headers", AdsUtilities.instance.json.toJsonObject(entry.response.headers));
        response.put("response_code", entry.response.code);
        response.put("latency", entry.response.latencyMs);
        result.put("request", request);
        result.put("response", response);
        result.put("flags", entry.request.flags);
        return result;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new jg(), new qf(), new gg()};
    }

    /**
     * Never returns null: where AppCompatResources gives no drawable, an IllegalStateException
     * naming the resource id is thrown instead.
     */
    public static final Drawable getDrawableOrThrow(Context context, int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        if (drawable == null) {
            String message = Intrinsics.stringPlus("Invalid resource ID: ", resId);
            throw new IllegalStateException(message.toString());
        }
        return drawable;
    }

    // Reads an unsigned little-endian 16-bit value.
    public static int readUInt16LE(byte[] bytes, int offset) {
        // Masking with 0xff stops a negative byte from sign-extending; bytes {0x34, 0x12} give
        // 0x1234. Needs offset + 1 inside the array.
        int low = bytes[offset] & 0xff;
        return (bytes[offset + 1] & 0xff) << 8 | low;
    }

    // Reads an unsigned little-endian 32-bit value.
    public static long readUInt32LE(byte[] bytes, int offset) {
        int low = readUInt16LE(bytes, offset);
        // The high half shifted by 16 can set the int sign bit. Masking the widened value with
        // 0xffffffffL clears the extension, so bytes 00 00 00 80 give 2147483648 rather than a
        // negative number.
        return (readUInt16LE(bytes, offset + 2) << 16 | low) & 0xffffffffL;
    }

    @Override
    public void dispatch(Object listener) {
        ((AdsListener) listener).a();
    }

    /**
     * Parses a float at scale 1, multiplies by scale and rounds to the nearest int; 2.4 with scale
     * 2 gives 4.8 and then 5. The result is boxed as an Integer.
     */
    public Object d(JsonReader reader, float scale) throws IOException {
        return Math.round(FloatParser.INSTANCE.parse(reader, 1f) * scale);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}

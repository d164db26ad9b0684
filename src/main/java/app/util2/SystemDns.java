/*
 * Reads JVM system properties as longs, ints and booleans, failing fast on values that do not
 * parse or fall out of range. It also resolves host names through InetAddress for OkHttp's Dns
 * interface. The long and int readers go through getSystemLongInRange, and that method and
 * getSystemBoolean read through getSystemProperty. It also stores a ViewModelStoreOwner on a view
 * and notifies an AdsListener as a ListenerDispatcher.
 */
package app.util2;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

import clean.phonecleaner.R;

import app.media.player.AdsListener;
import app.media.player.DispatcherKind;
import app.media.player.ListenerDispatcher;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.internal.Symbol;

import okhttp3.Dns;

public final class SystemDns implements Dns, ListenerDispatcher {
    public static final SystemDns INSTANCE = new SystemDns();
    public static final DispatcherKind DISPATCHER = new DispatcherKind(2);
    public static final Symbol noDecision = new Symbol("NO_DECISION");
    public static final SystemDns INSTANCE_2 = new SystemDns();
    public static Object logger;
    public static final int[] NAME_ID_TAG_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] NAME_TAG_ATTRS = {android.R.attr.name, android.R.attr.tag};

    public static final long getSystemLong(final String propertyName, final long defaultValue) {
        // The minimum is 1, so a property set to 0 or a negative number throws.
        return getSystemLongInRange(propertyName, defaultValue, 1L, Long.MAX_VALUE);
    }

    /**
     * An absent or unreadable property returns defaultValue without checking it against the range.
     * A present one must parse as a long and lie in minValue..maxValue inclusive, or
     * IllegalStateException names the property. With range 1..10, "5" gives 5, while "20" and
     * "abc" throw.
     */
    public static final long getSystemLongInRange(final String propertyName, final long defaultValue, final long minValue, final long maxValue) {
        final String systemProperty = getSystemProperty(propertyName);
        long longOrNull = defaultValue;
        if (systemProperty != null) {
            final Long parsedValue = StringsKt.toLongOrNull(systemProperty);
            if (parsedValue == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + systemProperty + '\'').toString());
            }
            longOrNull = parsedValue;
            if (minValue <= longOrNull && longOrNull <= maxValue) {
                longOrNull = parsedValue;
            }
            else {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsedValue + '\'').toString());
            }
        }
        return longOrNull;
    }

    public static final String getSystemProperty(final String propertyName) {
        Object property;
        try {
            property = System.getProperty(propertyName);
        }
        catch (SecurityException ex) {
            property = null;
        }
        return (String)property;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                final InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "InetAddress.getAllByName(hostname)");
                final int length = allByName.length;
                // Zero addresses give an empty list and one gives a single-element list; more are
                // copied into a new ArrayList.
                if (length == 0) {
                    return CollectionsKt.emptyList();
                }
                if (length == 1) {
                    return CollectionsKt.listOf(allByName[0]);
                }
                return new ArrayList<>(Arrays.asList(allByName));
            }
            catch (NullPointerException ex) {
                final UnknownHostException ex2 = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                ex2.initCause(ex);
                throw ex2;
            }
        }
        catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, so UnknownHostException reaches the caller
            // without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static void setViewTreeViewModelStoreOwner(View view, ViewModelStoreOwner owner) {
        // The owner is kept as a view tag under a fixed id, replacing any earlier owner.
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }

    public static final boolean getSystemBoolean(String propertyName, boolean defaultValue) {
        String value = getSystemProperty(propertyName);
        // Boolean.parseBoolean is true only for "true" in any case; a present value such as "yes"
        // or "1" gives false, not the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    // Bits 4 and 8 of the mask select the default minimum and maximum.
    public static int getSystemIntWithDefaults(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        // Mask 12 sets the range 1..Integer.MAX_VALUE whatever minValue and maxValue are, while
        // mask 0 keeps them. The default and both bounds are ints, so the narrowing cast loses
        // nothing.
        return (int) getSystemLongInRange(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue,
                (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    @Override
    public void dispatch(final Object listener) {
        ((AdsListener) listener).h();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave lookup unchanged without a
        // throws clause.
        throw (T) thrown;
    }
}

/*
 * Groups static helpers with small interface implementations. awaitResponse blocks on a task's
 * response queue, createBackend picks a backend by type from feature flags, and createConfigured
 * starts only an active one. The rest are argument and state checks, 16-byte block padding and
 * doubling, Glide ByteBuffer file encoding, disposal, a factory list and an empty reset. setFrame
 * and setVisibilityFlags reach hidden View members by reflection and cache the lookup in static
 * fields that every instance shares.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import clean.phonecleaner.R;

import client.RequestConfig;

import internal.ActiveBackend;
import internal.Backend;
import internal.BackendFlags;
import internal.BackendSupport;
import internal.Bridge;
import internal.Capability;
import internal.Contract;
import internal.DefaultFactory;
import internal.Factory;
import internal.FactoryProvider;
import internal.NoOpBackend;
import internal.RequestIds;
import internal.Response;
import internal.ResponseCallback;
import internal.ResponseTask;
import internal.Scheduler;

import listener.ReleaseListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import state.Resettable;

public class CompatUtils
        implements Capability,
                   Contract,
                   FactoryProvider,
                   ReleaseListener,
                   Encoder,
                   Resettable {

    /**
     * instance and fallbackInstance are two separate objects of this class, and neither holds
     * per-instance state.
     */
    public static final CompatUtils instance     = new CompatUtils();
    public static final Bridge       bridge      = new Bridge();
    public static final CompatUtils fallbackInstance = new CompatUtils();
    public static final Scheduler    scheduler            = new Scheduler(0);
    public static final int[] customAttrs = {R.attr.color_finger_on, R.attr.color_finger_up,
            R.attr.color_no_finger_inner_circle, R.attr.color_no_finger_outer_circle, R.attr.count,
            R.attr.icon_off, R.attr.icon_on, R.attr.icon_up, R.attr.tryTimes};

    /**
     * Waits up to 50 seconds for the task's first response and never returns null.
     */
    public static Response awaitResponse(Context context,
                                         int itemCount,
                                         String payload,
                                         String udid,
                                         ResponseCallback callback) {
        ResponseTask task = new ResponseTask(context,
                                             itemCount,
                                             payload,
                                             udid,
                                             callback);

        Response response;
        try {
            // poll yields null on timeout, which is then handled the same way as an interruption.
            response = (Response) task.responses.poll(50000L,
                                                      TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // On interruption, event 2009 is logged and the call goes on with no response instead
            // of rethrowing.
            task.logEvent(2009,
                          task.sessionId,
                          e);
            response = null;
        }

        // Event 3004 is logged on every path, whether a response arrived or not.
        task.logEvent(3004,
                      task.sessionId,
                      null);
        // resultState is a shared static. It becomes 3 for status 7 and 2 for any other status,
        // and it is left unchanged when no response arrived.
        if (response != null) {
            if (response.status == 7) {
                ResponseCallback.resultState = 3;
            } else {
                ResponseCallback.resultState = 2;
            }
        }
        // A missing response is replaced by a fresh Response, so callers need no null check.
        return response == null ? new Response() : response;
    }

    // Pads with 0x80 followed by zeros up to one 16-byte block
    public static byte[] padBlock(byte[] x) {
        // Inputs of 16 bytes or more are rejected because the 0x80 marker needs a free slot. For
        // example, 3 bytes give bytes 0 to 2 copied, 0x80 at index 3, then 12 zeros, and an empty
        // input gives 0x80 followed by 15 zeros.
        int m = x.length;
        if (m >= 16) throw new IllegalArgumentException("x must be smaller than a block.");
        byte[] ret = Arrays.copyOf(x, 16);
        ret[m] = (byte)0x80;
        return ret;
    }

    /**
     * Returns a NoOpBackend when backend support is disabled or the type's flag is off, and an
     * ActiveBackend only when that flag is on.
     */
    public static Backend createBackend(Context context, int type) {

        boolean mInited = BackendSupport.isEnabled();

        if (!mInited) {
            return new NoOpBackend();
        }

        // Cases are offset by two from the type. For example, type 9 gives position 7, which reads
        // enabledForTypes4To10. Types 7 and 22 give positions 5 and 20. Unlisted types fall to
        // false.
        int position = type - 2;

        boolean available;
        switch (position) {
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
                available = (boolean) BackendFlags.enabledForTypes4To10.get();
                break;
            case 4:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                available = (boolean) BackendFlags.enabledForTypes6To15.get();
                break;
            case 5:
                available = (boolean) BackendFlags.enabledForType7.get();
                break;
            case 20:
            case 21:
                available = (boolean) BackendFlags.enabledForTypes22To23.get();
                break;
            default:
                available = false;
        }


        if (available) {
            return new ActiveBackend(context, type);
        } else {
            return new NoOpBackend();
        }
    }

    /**
     * Only an ActiveBackend is configured. Any other backend comes back without begin being
     * called.
     */
    public static Backend createConfigured(Context context, int type,
                                           int code,
                                           RequestConfig config) {
        Backend backend = createBackend(context, type);
        if (!(backend instanceof ActiveBackend)) {
            return backend;
        }
        // begin runs before setCode and setRequestId, and the request id is applied only when
        // RequestIds accepts it.
        backend.begin();
        backend.setCode(code);
        if (RequestIds.isValid(config
                        .requestId)) {
            backend.setRequestId(config
                              .requestId);
        }
        return backend;
    }

    public static String requireNonEmpty(String p) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either throws.
        // Otherwise the same reference is returned for inline use.
        if (TextUtils.isEmpty(p)) {
            throw new IllegalArgumentException();
        }
        return p;
    }

    public static void checkNotNullEntry(Object key, Object value) {
        // The key is checked first, so when both are null the key message is reported.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(value));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    // Doubles a 16-byte block in GF(2^128): shift left by one bit, reduce with 0x87
    public static byte[] doubleBlock(byte[] value) {
        // (v+v)&0xfe shifts each byte left, and the sign-extended shift of the next byte supplies
        // its top bit as the carry.
        if (value.length != 16) throw new IllegalArgumentException("value must be a block.");
        byte[] ret = new byte[16];
        for (int i = 0; i < 16; i++) {
            ret[i] = (byte)((value[i] + value[i]) & 0xfe);
            if (i < 15) {
                ret[i] = (byte)(ret[i] | (byte)(1 & (value[i + 1] >> 7)));
            }
        }
        // value[0]>>7 is -1 when the top bit is set and 0 otherwise, so 0x87 is XORed in only on
        // overflow. For example, 0x80 followed by zeros gives zeros ending in 0x87.
        ret[15] = (byte)(ret[15] ^ (byte)(0x87 & (value[0] >> 7)));
        return ret;
    }

    /**
     * Shared by every instance. It stays null if the lookup failed.
     */
    public static Method setFrameMethod;
    public static boolean mSetFrameAccessFetched;

    public void setFrame(View v, int left,
                         int top,
                         int right,
                         int bottom) {
        // The flag is set even after a failed lookup, so the lookup runs once and later calls then
        // do nothing.
        if (!mSetFrameAccessFetched) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame",
                                                              new Class[]{
                                                                      Integer.TYPE,
                                                                      Integer.TYPE,
                                                                      Integer.TYPE,
                                                                      Integer.TYPE});
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase",

                      "Failed to retrieve setFrame method",
                      e);
            }
            mSetFrameAccessFetched = true;
        }
        if (setFrameMethod != null) {
            try {
                // An access failure is ignored. An exception thrown inside setFrame is rethrown as
                // a RuntimeException that wraps its cause.
                setFrameMethod.invoke(v, left,
                                      top,
                                      right,
                                      bottom);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public static Field viewFlagsField;
    public static boolean viewFlagsFieldResolved;

    // Replaces the visibility bits (mask 0xc) of the private mViewFlags field
    public void setVisibilityFlags(View view,
                                   int visibilityFlags) {
        // Resolved once like setFrame. If the field is missing, every later call leaves the view
        // unchanged.
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField
                        .setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase",
                      "fetchViewFlagsField: ");
            }
            viewFlagsFieldResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                // Clears bits 0xc of the current flags, then ORs the argument in unmasked. For
                // example, current 0x1d and argument 0x8 give 0x11 | 0x8 = 0x19.
                viewFlagsField
                        .setInt(view,
                                visibilityFlags |  (viewFlagsField
                                                            .getInt(view) & ~0xc));
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Zero passes, and the index is returned so the check can wrap an expression.
     */
    public static int checkNonNegative(int index,
                                       String name) {
        if (index < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + index);
        } else {
            return index;
        }
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        // Data must be a ByteBuffer, or the cast throws ClassCastException.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        boolean success = false;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            success = true;
        } catch (IOException e) {
            // A write failure returns false and is logged only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }
        return success;
    }

    @Override
    public void release(Object allocated) {
        ((client.Disposable) allocated).dispose();
    }

    public static String errorCodeName(int code) {
        // Codes 2 to 8 have names. Every other value, including 0, 1 and negatives, maps to
        // WRONG_EXP_SETUP.
        switch (code) {
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    @Override
    public void reset() {}

    @Override
    public Factory[] createFactories() {
        // Builds a new one-element array on every call.
        return new Factory[] {
                new DefaultFactory()
        };
    }

    public static void checkIndex(int index,
                                  int size) {
        // Valid indices run from 0 to size-1, so a size of zero or less rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void requireArgumentWithMessage(boolean expression, Object errorMessage) {
        // The message is cast to String, so a non-String message throws ClassCastException instead
        // of the intended exception.
        if (!expression)
            throw new IllegalArgumentException((String)errorMessage);
    }

    public static void checkState(boolean expression) {
        if (!expression)
            throw new IllegalStateException();
    }

    public static void checkStateWithMessage(boolean expression, Object errorMessage) {
        // Same cast rule as requireArgumentWithMessage, but it throws IllegalStateException.
        if (!expression)
            throw new IllegalStateException((String)errorMessage);
    }

}

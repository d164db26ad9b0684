package internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of binder proxies: holds the remote binder, the interface descriptor the calls carry, and
 * which kind of proxy it is.
 */
public class BaseProxy implements IInterface {
    /**
     * Every call goes through this binder, tagged with the descriptor.
     */
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    protected BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    /**
     * final, so every proxy hands back the remote binder it wraps, never a local object.
     */
    @Override
    public final IBinder asBinder() {
        return remote;
    }
}

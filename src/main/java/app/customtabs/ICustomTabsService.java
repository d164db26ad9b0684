/*
 * Client side of a binder interface with two calls, warmup and newSession. Stub fixes the
 * transaction codes, and its Proxy turns each call into a Parcel sent through the wrapped IBinder,
 * then reads the reply. Each call writes the interface token first and waits for the remote side.
 * It then rethrows any exception the remote side reported and maps the returned int to a boolean,
 * nonzero meaning true.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;

/**
 * Interface definition for a Custom Tabs Service.
 */
public interface ICustomTabsService extends IInterface {
    abstract class Stub extends Binder implements ICustomTabsService {
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; the receiving side must dispatch warmup
         * on +1 and newSession on +2, or calls reach the wrong handler.
         */
        private static final int TRANSACTION_warmup = (IBinder.FIRST_CALL_TRANSACTION + 1);
        private static final int TRANSACTION_newSession = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int NO_DEFAULT_IMPL = 0;

        public static final class Proxy implements ICustomTabsService {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final boolean warmup() throws RemoteException {
                // Both parcels come from the pool and are returned in the finally block, so they
                // are recycled even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first so the receiver can check that the caller speaks the
                    // same interface before reading any arguments.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0);
                    if (!mRemote.transact(TRANSACTION_warmup, data, reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast needs the callback to be a local Stub; any other implementation
                    // throws ClassCastException before anything is sent.
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    if (!mRemote.transact(TRANSACTION_newSession, data, reply, 0)) {
                        int ignored = Stub.NO_DEFAULT_IMPL;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }
        }
    }

    boolean warmup() throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;
}

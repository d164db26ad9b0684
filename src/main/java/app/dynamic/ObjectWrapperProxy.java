/*
 * Client-side ObjectWrapper that wraps a remote binder under the same descriptor as the Stub.
 */
package app.dynamic;

import android.os.IBinder;

import internal.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {

    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}

/*
 * Declares a Binder interface and its Stub, whose asInterface turns an IBinder into an
 * ObjectWrapper: null yields null, an in-process object of this type is returned as it is, and any
 * other binder is wrapped in an ObjectWrapperProxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import common.BaseStub;

public interface ObjectWrapper extends IInterface {

    public static abstract class Stub extends BaseStub implements ObjectWrapper {

        public Stub() {
            // The descriptor passed here must equal the string queried in asInterface and the one
            // given to ObjectWrapperProxy.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }

}

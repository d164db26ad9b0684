package common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of binder stubs: the stub answers local queries for its descriptor with itself.
 */
public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        // queryLocalInterface for this descriptor then returns this object in the same process,
        // with no binder transaction.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        // The stub is its own binder.
        return this;
    }
}

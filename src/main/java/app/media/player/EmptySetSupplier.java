/*
 * Dagger factory that supplies an immutable empty Set, passing it through Dagger's non-null check
 * for provided values.
 */
package app.media.player;

import java.util.Collections;
import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptySetSupplier implements Factory {

    @Override
    public Object get() {
        Set set = Collections.emptySet();
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }
}

package app.media.player;

import java.util.Collections;
import java.util.Set;

import util.Support;

public final class EmptySetSupplier implements InstanceFactory {

    @Override
    public Object get() {
        Set set = Collections.emptySet();
        Support.checkNotNull(set);
        return set;
    }
}

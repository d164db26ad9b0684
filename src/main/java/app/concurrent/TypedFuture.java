/*
 * Marks a Future whose result type is carried by the V parameter.
 */
package app.concurrent;

import java.util.concurrent.Future;

public interface TypedFuture<V>
        extends Future<V> {
}

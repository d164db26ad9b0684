/*
 * Callback that receives one value of any type through accept().
 */
package app.media.player;

public interface ValueConsumer {
    void accept(Object value);
}

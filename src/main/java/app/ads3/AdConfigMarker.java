/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package app.ads3;

public interface AdConfigMarker {
}

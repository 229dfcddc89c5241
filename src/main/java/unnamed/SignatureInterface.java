/*
 * Marker interface that adds nothing to RemoteInterface beyond its own type.
 */
package unnamed;

public interface SignatureInterface extends RemoteInterface {
}

/*
 * Declares a deprecated contract exposing an enabled flag, a version number, a set of keys and a
 * legacy marker.
 */
package unnamed;

import java.util.Set;

@Deprecated
public interface FeatureFlags {
    boolean isEnabled();

    int getVersion();

    Set<String> getKeys();

    @Deprecated
    boolean isLegacy();
}

/*
 * Declares a single yes-or-no check that implementers answer through isEnabled.
 */
package unnamed;

public interface ConditionCheck {

    boolean isEnabled();
}

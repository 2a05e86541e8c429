/*
 * Empty implementation of DelegateType that adds no members of its own.
 */
package unnamed;

public final class NoOpDelegate implements DelegateType {
}

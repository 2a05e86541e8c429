/*
 * Empty implementation of FillerType that adds no members of its own.
 */
package unnamed;

public final class NoOpFiller implements FillerType {
}

/*
 * A startable animation; BaseIndicator builds lists of these.
 */
package unnamed;

public abstract class AnimatorBase {
    public abstract void start();
}

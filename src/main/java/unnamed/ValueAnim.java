/*
 * Wraps a platform ValueAnimator. Callers set repeatCount and startDelay as plain fields, and
 * start copies them onto the animator just before running it, so a change made after start only
 * applies at the next start.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ValueAnim extends AnimatorBase {
    public int repeatCount;
    public long startDelay;
    private final ValueAnimator animator;

    private ValueAnim(ValueAnimator animator) {
        this.animator = animator;
    }

    public static ValueAnim ofFloat(float... values) {
        return new ValueAnim(ValueAnimator.ofFloat(values));
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    /**
     * Each listener is called with this wrapper rather than the platform animator, so it reads the
     * current value through getAnimatedValue.
     */
    public void addUpdateListener(final UpdateListener listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                listener.onUpdate(ValueAnim.this);
            }
        });
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    @Override
    public void start() {
        animator.setRepeatCount(repeatCount);
        animator.setStartDelay(startDelay);
        animator.start();
    }

    public interface UpdateListener {
        void onUpdate(ValueAnim animator);
    }
}

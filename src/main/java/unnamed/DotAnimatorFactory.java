/*
 * Builds five looping animations that pulse dot scales from 1 down to 0.4 and back over one
 * second. Each writes its current value into its own slot of the shared scales array and asks the
 * target view to redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class DotAnimatorFactory extends BaseIndicator {
    @Override
    public List<AnimatorBase> createAnimators() {
        List<AnimatorBase> mAnimelist = new ArrayList<>();
        // The delays are symmetric: the centre dot (index 2) starts at once, the inner pair after
        // 200 ms and the outer pair after 400 ms, so the pulse spreads outward.
        long[] delays = {400, 200, 0, 200, 400};
        for (int i = 0; i < 5; i++) {
            // The loop counter changes on each pass and cannot be captured by the inner class, so
            // each listener keeps its own copy of the index.
            final int index = i;
            ValueAnim anim = ValueAnim.ofFloat(1, .4f, 1);
            anim.setDuration(1000);
            anim.repeatCount = ValueAnimator.INFINITE;
            anim.startDelay = delays[i];
            anim.addUpdateListener(new ValueAnim.UpdateListener() {
                @Override
                public void onUpdate(ValueAnim animator) {
                    DotAnimatorFactory.this.scales[index] = (Float) animator.getAnimatedValue();
                    DotAnimatorFactory.this.target.postInvalidate();
                }
            });
            // start() is called on each animation before it is added, so the returned list holds
            // animations already started.
            anim.start();
            mAnimelist.add(anim);
        }
        return mAnimelist;
    }
}

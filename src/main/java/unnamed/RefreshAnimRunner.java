/*
 * Animates a SmartRefreshLayout's oo0ooo00 value toward oOOo000 times a given offset with a
 * decelerating curve, then sets the layout to refreshing. The running animator is kept in the
 * layout's oO00OooO field so a later run can cancel it, and it is cleared when the animation ends.
 * Each frame's value goes to the layout's o0oOOoOo object. PullDownToRefresh is sent at the start,
 * and ReleaseToRefresh at the end if needed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshAnimRunner implements Runnable {
    public final SmartRefreshLayout layout;
    /**
     * This multiplier is applied to layout.oOOo000; for example, 200 with an offset of 1.5 gives
     * an end value of 300.
     */
    public final float offset;
    public final int duration;
    public final boolean shouldStayRefreshing;

    public RefreshAnimRunner(final SmartRefreshLayout smartRefreshLayout, final float offset, final int duration, final boolean shouldStayRefreshing) {
        this.layout = smartRefreshLayout;
        this.offset = offset;
        this.duration = duration;
        this.shouldStayRefreshing = shouldStayRefreshing;
    }

    @Override
    public void run() {
        // An animator left from an earlier call is cancelled first, so the new one does not run
        // alongside it.
        if (this.layout.oO00OooO != null) {
            this.layout.oO00OooO.cancel();
        }
        (this.layout.oO00OooO = ValueAnimator.ofInt(this.layout.oo0ooo00, (int)(this.layout.oOOo000 * this.offset))).setDuration(this.duration);
        this.layout.oO00OooO.setInterpolator(new DecelerateInterpolator());
        this.layout.oO00OooO.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                ((SmartRefreshLayout.ooOooO0O) RefreshAnimRunner.this.layout.o0oOOoOo).o0O0oo0O((Integer) valueAnimator.getAnimatedValue(), true);
            }
        });
        this.layout.oO00OooO.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                final SmartRefreshLayout layout = RefreshAnimRunner.this.layout;
                // Clearing the field on end means the next run finds nothing to cancel.
                layout.oO00OooO = null;
                // ReleaseToRefresh is sent only when the layout is not already in that state, so
                // it is not reported twice.
                if (layout.oo0O0OO0 != RefreshState.ReleaseToRefresh) {
                    ((SmartRefreshLayout.ooOooO0O) layout.o0oOOoOo).o0o0o00O(RefreshState.ReleaseToRefresh);
                }
                // setStateRefreshing receives the inverse of shouldStayRefreshing.
                RefreshAnimRunner.this.layout.setStateRefreshing(!shouldStayRefreshing);
            }

            @Override
            public void onAnimationStart(final Animator animator) {
                final SmartRefreshLayout layout = RefreshAnimRunner.this.layout;
                // o000o0o0 is set to half the measured width before PullDownToRefresh is sent.
                layout.o000o0o0 = layout.getMeasuredWidth() / 2.0f;
                ((SmartRefreshLayout.ooOooO0O) RefreshAnimRunner.this.layout.o0oOOoOo).o0o0o00O(RefreshState.PullDownToRefresh);
            }
        });
        this.layout.oO00OooO.start();
    }
}

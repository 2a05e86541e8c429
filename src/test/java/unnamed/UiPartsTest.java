/*
 * Robolectric tests of three UI helpers: RefreshAnimRunner moving a SmartRefreshLayout header from
 * pull-down to refreshing, ZFileAudioPlayDialog showing and playing a prepared track, and
 * DotAnimatorFactory pulsing five dots with staggered delays. Each test advances the main looper
 * in small time steps and samples state between them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.variants.R;
import com.zp.z_file.ui.dialog.ZFileAudioPlayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void framesFollowClock() {
        // When paused, the shadow Choreographer does not move the clock itself, so animation
        // frames run only as idleFor advances the looper's time.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void refreshRunnerPullsHeaderToOffsetAndRefreshes() {
        final List<RefreshState> before = new ArrayList<>();
        // Records the layout state at the moment setStateRefreshing is called, before super
        // changes it to Refreshing.
        final SmartRefreshLayout layout = new SmartRefreshLayout(context) {
            @Override
            public void setStateRefreshing(boolean notify) {
                before.add(oo0O0OO0);
                super.setStateRefreshing(notify);
            }
        };
        View header = new View(context);
        layout.addView(header);
        // With this at 100 and 1.5f passed to the runner, the asserts expect the spinner to settle
        // at 150.
        layout.oOOo000 = 100;
        final List<Integer> spinners = new ArrayList<>();
        new RefreshAnimRunner(layout, 1.5f, 300, false).run();
        // The listener is added after run, so it samples only later frames; run must already have
        // set PullDownToRefresh.
        layout.oO00OooO.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                spinners.add(layout.oo0ooo00);
            }
        });
        assertEquals(RefreshState.PullDownToRefresh, layout.oo0O0OO0);
        for (int t = 0; t < 600; t += 10) {
            looper.idleFor(Duration.ofMillis(10));
        }
        // More than three samples, the second below 150, show the spinner moved in steps instead
        // of jumping to its end.
        assertTrue(spinners.size() > 3 && spinners.get(1) < 150);
        assertEquals(150, layout.oo0ooo00);
        assertEquals(150f, header.getTranslationY(), 0);
        // setStateRefreshing ran exactly once, while the state was ReleaseToRefresh.
        assertEquals(Collections.singletonList(RefreshState.ReleaseToRefresh), before);
        assertEquals(RefreshState.Refreshing, layout.oo0O0OO0);
        assertNull(layout.oO00OooO);
    }

    @Test
    public void preparedAudioShowsDurationAndPlays() {
        String path = "/sdcard/song.mp3";
        // 75000 ms is 1 minute 15 seconds, hence "01:15" and a seek bar maximum of 75000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(75000, 0));
        ZFileAudioPlayDialog dialog = new ZFileAudioPlayDialog(Robolectric.buildActivity(Activity.class).setup().get(), path);
        dialog.show();
        looper.idleFor(Duration.ofMillis(100));
        SeekBar bar = dialog.findViewById(R.id.dialog_zfile_audio_bar);
        assertEquals(75000, bar.getMax());
        assertEquals("01:15", ((TextView) dialog.findViewById(R.id.dialog_zfile_audio_countTime)).getText().toString());
        Chronometer now = dialog.findViewById(R.id.dialog_zfile_audio_nowTime);
        assertEquals(dialog.o000o0o0, now.getBase());
        // Chronometer has no getter for whether it runs, so its private mStarted field is read by
        // reflection.
        assertTrue((Boolean) ReflectionHelpers.getField(now, "mStarted"));
        int start = bar.getProgress();
        looper.idleFor(Duration.ofSeconds(1));
        // One second of looper time must move the bar by 1000, give or take 100, so progress
        // follows playback in milliseconds.
        assertEquals(1000, bar.getProgress() - start, 100);
    }

    @Test
    public void dotsPulseWithDelaysAndRedraw() {
        final int[] redraws = {0};
        DotAnimatorFactory dots = new DotAnimatorFactory();
        // Counts postInvalidate calls, the redraws the dot animators request.
        dots.target = new View(context) {
            @Override
            public void postInvalidate() {
                redraws[0]++;
            }
        };
        assertEquals(5, dots.createAnimators().size());
        float[] min = {1, 1, 1, 1, 1};
        int[] minAt = new int[5];
        // The strict less-than below keeps the first time each dot reaches its smallest scale.
        for (int t = 0; t < 1200; t += 10) {
            looper.idleFor(Duration.ofMillis(10));
            for (int i = 0; i < 5; i++) {
                assertTrue(dots.scales[i] > 0.39f && dots.scales[i] <= 1f);
                if (dots.scales[i] < min[i]) {
                    min[i] = dots.scales[i];
                    minAt[i] = t;
                }
            }
        }
        int[] delays = {400, 200, 0, 200, 400};
        for (int i = 0; i < 5; i++) {
            assertEquals(0.4f, min[i], 0.02);
            // Each dot bottoms out near 0.4 later than the middle dot by its delay, for example
            // dot 0 about 400 ms after dot 2, within 20 ms.
            assertEquals(delays[i], minAt[i] - minAt[2], 20);
        }
        assertTrue(redraws[0] > 0);
    }
}

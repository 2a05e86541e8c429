package unnamed;

import android.view.View;

import java.util.List;

public abstract class BaseIndicator {
    // scale of each dot, redrawn on target
    public float[] scales = {1, 1, 1, 1, 1};
    public View target;

    public abstract List<AnimatorBase> createAnimators();
}

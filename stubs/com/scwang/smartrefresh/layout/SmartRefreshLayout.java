// Stand-in for SmartRefreshLayout (the members RefreshAnimRunner calls): a pull-to-refresh layout, first child the header.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends FrameLayout {
    public ValueAnimator oO00OooO;
    public int oo0ooo00;
    public int oOOo000;
    public float o000o0o0;
    public RefreshState oo0O0OO0 = RefreshState.None;
    public final ooOooO0O o0oOOoOo = new ooOooO0O();

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public void setStateRefreshing(boolean notify) {
        // notify would tell a refresh listener; this stand-in holds none
        o0oOOoOo.o0o0o00O(RefreshState.Refreshing);
    }

    public class ooOooO0O {
        public void o0O0oo0O(int spinner, boolean animate) {
            oo0ooo00 = spinner;
            if (getChildCount() > 0) {
                getChildAt(0).setTranslationY(spinner);
            }
        }

        public void o0o0o00O(RefreshState state) {
            oo0O0OO0 = state;
        }
    }
}

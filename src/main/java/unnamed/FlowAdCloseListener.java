package unnamed;

import android.view.View;

/** The home feed ad's close button: a click takes the ad off the screen. */
public final class FlowAdCloseListener implements View.OnClickListener {
    private final FlowAdRender render;

    public FlowAdCloseListener(FlowAdRender render) {
        this.render = render;
    }

    @Override
    public void onClick(View v) {
        render.mAdContainer.removeAllViews();
    }
}

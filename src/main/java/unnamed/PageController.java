package unnamed;

import android.app.Activity;

/** Controls one page, the activity it shows in. */
public class PageController {
    public final Activity activity;

    public PageController(Activity activity) {
        this.activity = activity;
    }
}

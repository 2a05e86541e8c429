package unnamed;

import static org.junit.Assert.*;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.gmiles.base.R$id;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowAdRenderTest {
    @Test
    public void showsTheFeedAdAndCloseRemovesIt() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        FlowAdRender render = new FlowAdRender(RuntimeEnvironment.getApplication(), container);
        assertEquals(1, container.getChildCount());
        render.render("Title", "Description", null);
        assertEquals("Title", ((TextView) container.findViewById(R$id.tvTitle)).getText().toString());
        assertEquals("Description", ((TextView) container.findViewById(R$id.tvContent)).getText().toString());

        String pv = ((TextView) container.findViewById(R$id.tv_pageviews)).getText().toString();
        assertTrue(pv, pv.matches("\\d{7}人浏览"));
        int n = Integer.parseInt(pv.substring(0, 7));
        assertTrue(n >= 4000000 && n <= 5999999);

        container.findViewById(R$id.ivClose).performClick();
        assertEquals(0, container.getChildCount());
    }
}

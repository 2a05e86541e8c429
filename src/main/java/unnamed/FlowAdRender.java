package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gmiles.base.R;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.view.style.BaseFeedRender;

import java.util.Random;

/**
 * 首页流内广告
 */
public class FlowAdRender extends BaseFeedRender {

    public FlowAdRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        int layoutId = R.layout.include_home_flow;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    @Override
    public TextView getBtnTV() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        TextView titleView = mAdContainer.findViewById(R.id.tvTitle);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return titleView;
    }

    @Override
    public TextView getDesTV() {
        TextView desView = mAdContainer.findViewById(R.id.tvContent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return desView;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView tagView = mAdContainer.findViewById(R.id.ivTag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tagView;
    }

    @Override
    public ImageView getBannerIV() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup container = mAdContainer.findViewById(R.id.advanced_view_container);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return container;
    }

    @Override
    public View getCloseBtn() {
        View closeBtn = mAdContainer.findViewById(R.id.ivClose);
        closeBtn.setOnClickListener(new FlowAdCloseListener(this));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return closeBtn;
    }

    @NonNull
    @Override
    public View getClickView() {
        ViewGroup bannerContainer = getBannerContainer();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bannerContainer;
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);

        TextView tvPv = mAdContainer.findViewById(R.id.tv_pageviews);
        Random random = new Random();
        int pv = random.nextInt(2000000) + 4000000;
        tvPv.setText(pv + "人浏览");
    }
}

/*
 * Feed-style ad render for a home-flow item that inflates include_home_flow and supplies
 * BaseFeedRender with the title, description, tag, close and banner-container views. The banner
 * container also serves as the click view and hosts the AdvancedBannerRender set up in
 * initBannerRender. The button and banner image views are returned as null.
 */
package unnamed;

import android.content.Context;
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
        return R.layout.include_home_flow;
    }

    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tvTitle);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tvContent);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ivTag);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        // Each call attaches a new FlowAdCloseListener, replacing any earlier click listener on
        // this view.
        View closeBtn = mAdContainer.findViewById(R.id.ivClose);
        closeBtn.setOnClickListener(new FlowAdCloseListener(this));
        return closeBtn;
    }

    @NonNull
    @Override
    public View getClickView() {
        return getBannerContainer();
    }

    @Override
    public void initBannerRender() {
        super.initBannerRender();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        setWrapHeight(false);

        TextView tvPv = mAdContainer.findViewById(R.id.tv_pageviews);
        Random random = new Random();
        // A new value is drawn on every initBannerRender call, from 4,000,000 up to 5,999,999, and
        // shown in tv_pageviews with the 人浏览 suffix.
        int pv = random.nextInt(2000000) + 4000000;
        tvPv.setText(pv + "人浏览");
    }
}

package com.gmiles.base;

/** The ids the home feed ad's layout uses; values are the app's resource ids. */
public final class R$id {
    public final static int tvTitle = com.variants.R.id.tvTitle;
    public final static int tvContent = com.variants.R.id.tvContent;
    public final static int ivTag = com.variants.R.id.ivTag;
    public final static int advanced_view_container = com.variants.R.id.advanced_view_container;
    public final static int ivClose = com.variants.R.id.ivClose;
    public final static int tv_pageviews = com.variants.R.id.tv_pageviews;
}

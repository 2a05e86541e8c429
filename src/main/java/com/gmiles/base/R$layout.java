package com.gmiles.base;

/** The home feed ad's layout; the value is the app's resource id. */
public final class R$layout {
    public final static int include_home_flow = com.variants.R.layout.include_home_flow;
}

/*
 * Adds to BaseActivity a placement id that each ad screen must supply and a field for its bidding
 * token, and empties the inherited ad-loader setup.
 */
package com.pelvedor;

/**
 * Base of the screens that also load GDT ads: the subclass names its placement id and keeps the
 * server-side bidding token that it requested for it.
 */
public abstract class BaseActivity2 extends BaseActivity {

    protected String mS2sBiddingToken;

    protected abstract String getPosId();

    /**
     * The GDT ads are created through MSdkUtil2 when the subclass loads them.
     */
    @Override
    public void initAdLoader() {
    }
}

package com.dranero.wzgdykd.view.barrage;

/**
 * One barrage item: an avatar and a line of text.
 */
public class Barrage {
    private String headUrl;
    private String desc;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getDesc() {
        return desc;
    }
}

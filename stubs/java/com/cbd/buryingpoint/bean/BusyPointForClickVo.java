/*
 * Factory returns a new event, every field null.
 */
package com.cbd.buryingpoint.bean;

/**
 * Stand-in for the burying-point SDK's click event.
 */
public class BusyPointForClickVo {
    public String buttonId;
    public String buttonDisplayName;
    public String itemId;
    public String itemName;
    public Integer userGold;
    public String userLevel;
    public String awardTypeNumber;

    public static BusyPointForClickVo createBusyPointForClickVo() {
        return new BusyPointForClickVo();
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}

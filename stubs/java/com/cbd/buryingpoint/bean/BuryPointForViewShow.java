/*
 * The factory fills just viewId and page.
 */
package com.cbd.buryingpoint.bean;

/**
 * Stand-in for the burying-point SDK's view-show event.
 */
public class BuryPointForViewShow {
    public String viewId;
    public String page;
    public String itemId;
    public String itemName;

    public static BuryPointForViewShow createBusyPointForViewShow(String viewId, Class<?> page) {
        BuryPointForViewShow vo = new BuryPointForViewShow();
        vo.viewId = viewId;
        vo.page = page.getSimpleName();
        return vo;
    }
}

package com.zendera.module_base.burypoint;

/**
 * The ids of the views whose showing is reported.
 */
public class BusyPointButtonViewQuery {
    public static class Home {
        public static final String VIEW_COCOS = "view_cocos";
    }
}

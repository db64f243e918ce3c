package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng share's platforms.
 */
public enum SHARE_MEDIA { WEIXIN }

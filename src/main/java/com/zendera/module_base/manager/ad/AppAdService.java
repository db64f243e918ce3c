package com.zendera.module_base.manager.ad;

/**
 * The keys of the ad places in the server's ad config.
 */
public interface AppAdService {
    String GY_SPLASH_AD = "gy_splash_ad";
    String GY_VIDEO_AD = "gy_video_ad";
    String VALUE_VIDEO_AD = "value_video_ad";
    String VIDEO_GAOEHONGBAO1 = "video_gaoehongbao1";
    String VIDEO_GAOEHONGBAO2 = "video_gaoehongbao2";
    String MRHB_VIDEO_AD = "mrhb_video_ad";
    String SUPER_VIDEO_AD = "super_video_ad";
    String FULL_VIDEO_AD = "full_video_ad";
    String INSERT_AD = "insert_ad";
    String BANNER_AD = "banner_ad";
}

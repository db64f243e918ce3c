package org.cocos2dx.javascript;

/**
 * The daily red envelope's listener: a cash video, as gaoehongbao's.
 */
public class MrhbVideoRewardListener extends GaoehongbaoVideoRewardListener {
}

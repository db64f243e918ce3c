package org.cocos2dx.javascript;

/**
 * The value ad's listener: show, close and failure go to the game.
 */
public class ValueVideoRewardListener extends GyVideoRewardListener {
}

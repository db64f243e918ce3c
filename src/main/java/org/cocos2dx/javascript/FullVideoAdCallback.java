package org.cocos2dx.javascript;

/**
 * The full-screen video's listener: show, close and failure go to the game.
 */
public class FullVideoAdCallback extends GyVideoRewardListener {
}

/*
 * Base for the Robolectric tests. Before each test, fresh points the app's base URL and the ad SDK
 * at this test's GameServer, then clears the cached user, the ad place ids and FileProvider's
 * static cache. waitFor drives the main looper toward a condition, and launchGame hands subclasses
 * a running AppActivity.
 */
package com.dranero.wzgdykd

import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import com.dranero.sspadsdk.ads.BaseSdkAd
import com.dranero.wzgdykd.splash.SplashActivity
import com.tencent.mmkv.MMKV
import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.config.BaseManager
import com.zendera.module_base.manager.ad.AppAdManger
import com.zendera.module_base.manager.user.UserManager
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.GameServer
import java.time.Duration

/** A fresh process against a new stand-in server; the app's static state is reset. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: GameServer
    val app get() = RuntimeEnvironment.getApplication()
    val js: MutableList<String> get() = Cocos2dxJavascriptJavaBridge.evaluated

    @Before
    fun fresh() {
        server = GameServer()
        BaseConstants.BaseUrl = server.url + "/"
        BaseConstants.mApplication = null
        BaseManager.init(BaseConstants(), null)
        BaseSdkAd.loadDelayMs = 500
        BaseSdkAd.adServer = server.url
        Cocos2dxJavascriptJavaBridge.evaluated.clear()
        UserManager.saveUserInfo(null)
        // Reflection nulls the cached place ids so each test loads them from its own server.
        AppAdManger::class.java.getDeclaredField("placeIds").apply { isAccessible = true }.set(AppAdManger.getInstance(), null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Granted up front, since Robolectric otherwise reports these permissions as denied.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper, its clock 100 ms a step, until done() holds (10 s of real time at most). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        // Each step moves the looper clock 100 ms, then sleeps 5 ms of real time so other threads
        // can post their results; a 500 ms ad delay needs about five steps.
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    fun nextStarted(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first non-null
        // one.
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The splash's flow after the agreement, into the game's activity. */
    fun launchGame(): AppActivity {
        // The stored agreement lets the splash skip its dialog and start the game.
        MMKV.defaultMMKV().encode("agree_yin_si", "agree_yin_si")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Replaying the intent the splash started keeps its extras.
        val game = Robolectric.buildActivity(AppActivity::class.java, nextStarted()).setup().get()
        // A non-empty gy_video_ad id marks the ad config as loaded.
        waitFor { AppAdManger.getInstance().getAdPlaceId("gy_video_ad").isNotEmpty() }
        return game
    }
}

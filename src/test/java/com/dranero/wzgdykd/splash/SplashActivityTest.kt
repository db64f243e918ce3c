/*
 * Covers SplashActivity's start-up paths: the first-run agreement dialog, later launches that wait
 * for the splash ad or an eight-second fallback, a flagged device, page events, the screen-off
 * time and WXEntryActivity. Each splash starts with baohuo set to 1.
 */
package com.dranero.wzgdykd.splash

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.dranero.sspadsdk.ads.BaseSdkAd
import com.dranero.wzgdykd.AppTest
import com.dranero.wzgdykd.GameApplication
import com.dranero.wzgdykd.R
import com.dranero.wzgdykd.wxapi.WXEntryActivity
import com.ishumei.smantifraud.SmAntiFraud
import com.tencent.mmkv.MMKV
import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.manager.user.UserManager
import com.zendera.module_base.ui.web.CommonWebViewActivity
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.CocosManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class SplashActivityTest : AppTest() {

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("baohuo", 1)).setup()

    @Test
    fun firstLaunchAsksForTheAgreementOnceThenGoesOnIntoTheGameWithBaohuo() {
        splash()
        val dialog = ShadowDialog.getLatestDialog()
        val links = dialog.findViewById<TextView>(R.id.desc).text as Spanned
        // The second clickable span of the agreement text starts a page whose url extra is the
        // privacy agreement.
        links.getSpans(0, links.length, ClickableSpan::class.java)[1].onClick(dialog.findViewById(R.id.desc))
        assertEquals(BaseConstants.privacyAgreement, nextStarted().getStringExtra("url"))
        dialog.findViewById<TextView>(R.id.tv_ok).performClick()
        val game = nextStarted()
        assertEquals(AppActivity::class.java.name, game.component!!.className)
        // The baohuo extra is passed on to the game's intent.
        assertEquals(1, game.getIntExtra("baohuo", 0))
        assertNotNull(UserManager.token)
        // With the dialog record reset, a second splash shows no dialog because the agreement was
        // saved.
        ShadowDialog.reset()
        splash()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun laterLaunchGoesOnWhenTheSplashAdCloses() {
        launchGame()
        val splash = splash().get()
        val container = splash.findViewById<ViewGroup>(R.id.vg_act_splash_container)
        // The ad view fills the container; when the ad closes, the container empties and the game
        // starts.
        waitFor { container.childCount == 1 }
        assertEquals(AppActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(0, container.childCount)
    }

    @Test
    fun decliningTheAgreementLeavesWithoutAgreeing() {
        val splash = splash().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_no).performClick()
        assertTrue(splash.isFinishing)
        assertNull(MMKV.defaultMMKV().decodeString("agree_yin_si", null))
    }

    @Test
    fun splashAdClosedWhilePausedGoesOnOnResume() {
        launchGame()
        val splash = splash()
        val container = splash.get().findViewById<ViewGroup>(R.id.vg_act_splash_container)
        waitFor { container.childCount == 1 }
        splash.pause()
        // The ad closes while the page is paused; the game start is checked only after resume.
        waitFor { container.childCount == 0 }
        splash.resume()
        assertEquals(AppActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun laterLaunchGoesOnAfterEightSecondsWhenNoAdAnswers() {
        launchGame()
        // With a 60 s ad delay no ad answers, so the splash's own timer starts the game.
        BaseSdkAd.loadDelayMs = 60_000
        val start = android.os.SystemClock.uptimeMillis()
        splash()
        assertEquals(AppActivity::class.java.name, nextStarted().component!!.className)
        // Uptime moves only as waitFor steps the looper, so at least 8000 ms of its clock passed
        // first.
        assertTrue(android.os.SystemClock.uptimeMillis() - start >= 8000)
    }

    @Test
    fun flaggedDeviceGetsTheMessageAndNoGame() {
        GameApplication.getApplication().init()
        // getDeviceId is read after init and added to the server's flagged set before the splash
        // starts.
        server.cheatDevices.add(SmAntiFraud.getDeviceId())
        MMKV.defaultMMKV().encode("agree_yin_si", "agree_yin_si")
        val splash = splash().get()
        waitFor { toast() != null }
        assertEquals("该设备有作弊嫌疑，请联系客服", toast())
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun pageOpenAndCloseCarryTheSameSessionId() {
        launchGame()
        BaseSdkAd.loadDelayMs = 60_000
        // With no ad arriving, pausing and stopping the waiting splash emits its close event.
        splash().pause().stop()
        val events = ShadowLog.getLogsForTag("BuryingPoint").map { it.msg }
        val open = events.last { it.startsWith("pageOpen") }
        // The session id is taken from the JSON in the last pageOpen log and must appear in the
        // final pageClose.
        val session = Regex("\"sessionId\":\"([^\"]+)\"").find(open)!!.groupValues[1]
        assertTrue(events.last().startsWith("pageClose") && events.last().contains(session))
    }

    @Test
    fun screenOffIsKeptOnceListenedForAndReadOnce() {
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // Before any splash exists, nothing keeps the screen-off time.
        assertEquals("", CocosManager.offlineTime)
        splash()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // The first read returns the stored time and empties it, so the second read is empty.
        assertTrue(CocosManager.offlineTime.toLong() > 0)
        assertEquals("", CocosManager.offlineTime)
    }

    @Test
    fun weChatEntryOpensOverTheUMengCallbackPage() {
        // The entry activity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().isFinishing)
    }
}

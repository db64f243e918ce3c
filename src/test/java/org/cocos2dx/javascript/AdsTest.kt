/*
 * Checks which window calls reach the game for each kind of ad, with js cleared after launchGame
 * so only the ad's calls remain. Cash videos add refreshBalance after show and close, value and
 * full-screen videos send only those two, and insert and banner ads send nothing.
 */
package org.cocos2dx.javascript

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranero.wzgdykd.AppTest
import com.zendera.module_base.manager.ad.AppAdManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AdsTest : AppTest() {

    private lateinit var game: AppActivity
    private val content get() = game.findViewById<ViewGroup>(android.R.id.content)

    private fun start(): AppActivity {
        game = launchGame()
        js.clear()
        return game
    }

    /** The player closes the ad over the game. */
    private fun closeAd() {
        // The ad's view is added to content after the game's own view, as its second child.
        waitFor { content.childCount == 2 }
        // Depth-first: any() stops at the first close-labelled TextView, whose click result is
        // returned.
        fun close(v: View): Boolean = if (v is TextView && v.text == "关闭") v.performClick()
            else v is ViewGroup && (0 until v.childCount).any { close(v.getChildAt(it)) }
        close(content.getChildAt(1))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cashVideosRefreshTheBalanceAfterTheClose() {
        start()
        CocosManager.showVideoAd("gaoehongbao1")
        closeAd()
        CocosManager.showMrhbAd("mrhb")
        closeAd()
        val paid = listOf("window.onAdShow(1)", "window.onAdClose(1)", "window.refreshBalance()")
        assertEquals(paid + paid, js)
    }

    @Test
    fun valueAndFullScreenVideosTellShowAndCloseOnly() {
        start()
        CocosManager.showVideoAd("valueAd")
        closeAd()
        CocosManager.showFullVideoAd("full")
        closeAd()
        assertEquals(listOf("window.onAdShow(1)", "window.onAdClose(1)").let { it + it }, js)
    }

    @Test
    fun otherVideosKeepOneReadyAndTellTheGame() {
        start()
        CocosManager.showVideoAd("other")
        closeAd()
        // Closing this placement's video also reports cache status 1, and a later show with a null
        // placement adds exactly one onAdShow(1).
        assertTrue(js.contains("window.notifyCacheAdStatus(1)"))
        val shows = js.count { it == "window.onAdShow(1)" }
        CocosManager.showVideoAd(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shows + 1, js.count { it == "window.onAdShow(1)" })
    }

    @Test
    fun unconfiguredPlaceFallsBackToGyAndReportsTheError() {
        start()
        // An empty id map leaves every place unconfigured, so the game gets the no-id error and
        // cache status 0.
        AppAdManger::class.java.getDeclaredField("placeIds").apply { isAccessible = true }.set(AppAdManger.getInstance(), HashMap<String, String>())
        CocosManager.showVideoAd("gaoehongbao2")
        waitFor { js.size == 2 }
        assertTrue(js.containsAll(listOf("window.onAdError(\"no ad place id\")", "window.notifyCacheAdStatus(0)")))
    }

    @Test
    fun insertAdCoversTheGameAndBannerIsShownAndRemovedAtTheBottom() {
        start()
        CocosManager.showInsertAd("insert")
        closeAd()
        val banner = (content.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        CocosManager.showBannerAd("1")
        waitFor { banner.childCount == 1 }
        CocosManager.hideBottomAd()
        waitFor { banner.childCount == 0 }
        CocosManager.showBottomAd()
        waitFor { banner.childCount == 1 }
        CocosManager.showBannerAd("0")
        waitFor { banner.childCount == 0 }
        assertEquals(emptyList<String>(), js)
    }

    @Test
    fun superVideoReportsEachStepAndInstallsOrOpensTheOfferedApp() {
        start()
        CocosManager.showSuperVideoAd()
        closeAd()
        CocosManager.handlerSuperAction("")
        CocosManager.handlerSuperAction("1")
        waitFor { js.last() == "window.notifyDownloadProgress(\"com.sspad.offer.p1007\",2,100)" }
        // The super-task statuses arrive as 1, 2, 0, 3 in that order, and the last script reports
        // progress 100 for the offered package.
        assertEquals(listOf(1, 2, 0, 3).map { "window.handlerSuperTask($it)" }, js.filter { it.contains("SuperTask") })
    }
}

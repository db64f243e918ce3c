/*
 * Drives each static entry point of CocosManager that the game calls, starting from launchGame,
 * and checks what each one leads to. The checks cover lines logged under the stub SDKs' tags,
 * scripts handed back to the game, toasts, started intents, the clipboard and the test server's
 * state. Many calls finish asynchronously, so results are awaited with waitFor rather than read at
 * once. install and the stub UMShareAPI work together here: the stub's WeChat sign-in and share
 * only succeed once a com.tencent.mm package has been installed.
 */
package org.cocos2dx.javascript

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.KeyEvent
import android.widget.TextView
import com.dranero.wzgdykd.AppTest
import com.dranero.wzgdykd.R
import com.dranero.wzgdykd.invite.vo.InviteShareInfo
import com.dranero.wzgdykd.setting.SettingActivity
import com.google.gson.JsonParser
import com.ishumei.smantifraud.SmAntiFraud
import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.manager.user.UserManager
import com.zendera.module_base.retrofit.RetrofitRequest
import com.zendera.module_base.retrofit.Subscriber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class CocosManagerTest : AppTest() {

    /**
     * Registers a bare PackageInfo with Robolectric's shadow PackageManager, so later lookups of
     * that package name, such as the stub UMShareAPI's check for com.tencent.mm, find it
     * installed.
     */
    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /**
     * Messages logged under tag, in logging order, as captured by Robolectric's ShadowLog; the
     * stubs log with Log.i, so their lines appear here.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun analyticsCallsReachTheStandInsWithTheirFields() {
        launchGame()
        CocosManager.UMPoint("um_event")
        CocosManager.clickPoint("btn", "")
        CocosManager.clickPointAll("btn2", "按钮", "i1", "item", "12a", "3", "5")
        CocosManager.clickPointAll("btn3", "按钮", null, null, "120", null, null)
        CocosManager.viewShowPoint("show", "desc")
        CocosManager.reportAnalysis("a", "")
        CocosManager.reportAnalysis("b", "v")
        CocosManager.reportUserWithdraw("w")
        CocosManager.reportNewUserTaskFinish()
        CocosManager.pLog("game log")
        // pLog is issued last, and the assertions below rely on the earlier reports having been
        // logged by the time its line shows up.
        waitFor { logs("PLog").isNotEmpty() }
        // The stub UMConfigure also logs its set-up under the UMeng tag, so only onEvent lines are
        // compared; UMPoint must produce exactly one.
        assertEquals(listOf("onEvent um_event"), logs("UMeng").filter { it.startsWith("onEvent") })
        val points = logs("BuryingPoint")
        // UMPoint also sends a click with the event as buttonId; Gson leaves out null fields, so
        // only buttonId is printed.
        assertTrue(points.contains("buttonClick {\"buttonId\":\"um_event\"}"))
        // An empty second argument is not stored: had it been set, Gson would print it as an empty
        // string.
        assertTrue(points.contains("buttonClick {\"buttonId\":\"btn\"}"))
        // Fields print in the stub's declaration order; "12a" cannot become the Integer userGold,
        // so that field is left out while the other strings pass through.
        assertTrue(points.contains("buttonClick {\"buttonId\":\"btn2\",\"buttonDisplayName\":\"按钮\",\"itemId\":\"i1\",\"itemName\":\"item\",\"userLevel\":\"3\",\"awardTypeNumber\":\"5\"}"))
        // "120" is parsed into userGold and printed unquoted as 120; the null arguments leave
        // their fields out.
        assertTrue(points.any { it.contains("\"btn3\"") && it.contains("\"userGold\":120") })
        // The arguments land swapped: the first, "show", becomes itemName and the second, "desc",
        // becomes itemId.
        assertTrue(points.any { it.startsWith("viewShow") && it.contains("\"itemId\":\"desc\",\"itemName\":\"show\"") })
        // An empty value picks the one-argument reportAnalysis, because the two-argument form
        // would log "reportAnalysis a " with a trailing space.
        assertEquals(listOf("reportAnalysis a", "reportAnalysis b v", "reportUserWithdraw w", "reportNewUserTaskFinish"), logs("Generalize"))
        assertEquals(listOf("game log"), logs("PLog"))
    }

    @Test
    fun checkWithDrawUpdatesDrawCashUnlessTheDeviceIsFlagged() {
        launchGame()
        CocosManager.checkWithDraw()
        waitFor { js.contains("window.updateDrawCash()") }
        // Putting the stub's device id on the server's cheat list turns the same call into a toast
        // instead of a refresh.
        server.cheatDevices.add(SmAntiFraud.getDeviceId())
        CocosManager.checkWithDraw()
        waitFor { toast() == "该设备有作弊嫌疑，请联系客服" }
    }

    @Test
    fun qqCallsUseTheUsersKeyAndCode() {
        launchGame()
        assertEquals(UserManager.getQQCode(), CocosManager.qQCode)
        CocosManager.applyQQ()
        // The jump key follows an encoded "k=", with the '=' written as %3D in the started
        // intent's data.
        assertTrue(nextStarted().dataString!!.endsWith("k%3D" + UserManager.qQJumpKey))
        CocosManager.openQQ()
        // No QQ package is installed in this test, so openQQ only shows a toast.
        waitFor { toast() == "您还没有安装QQ" }
    }

    @Test
    fun copyContentSetsTheClipboardUnlessEmpty() {
        launchGame()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        CocosManager.copyContent("abc")
        CocosManager.copyContent("")
        // The empty copy must not overwrite "abc".
        waitFor { clipboard.text == "abc" }
    }

    @Test
    fun webPagesOpenByUrlOrByTheTwoTitles() {
        launchGame()
        CocosManager.openWebPage("t", "http://a/")
        assertEquals("http://a/", nextStarted().getStringExtra("url"))
        // With an empty url, the title 用户协议 selects BaseConstants.userAgreement.
        CocosManager.openWebPage("用户协议", "")
        assertEquals(BaseConstants.userAgreement, nextStarted().getStringExtra("url"))
        CocosManager.openWebPage("其他", "")
        // Any other title with an empty url leads to exchangeActionUrl being filled in from the
        // server's address, which the exchange actions below then use.
        waitFor { BaseConstants.exchangeActionUrl == server.url + "/cpl/index.html" }
        CocosManager.exchangeAction(1, "活动")
        assertEquals(BaseConstants.exchangeActionUrl, nextStarted().getStringExtra("url"))
        CocosManager.exchangeAction(2, "商城")
        // Type 2 builds its own url, and since nobody has signed in during this test the WeChat
        // union id in it is empty.
        assertTrue(nextStarted().getStringExtra("url")!!.contains("wxUnionId=&appId="))
    }

    @Test
    fun settingPageShowsTheVersionAndOpensThePrivacyPolicy() {
        launchGame()
        CocosManager.openSettingPage()
        // Builds the settings page from the intent that openSettingPage started.
        val setting = Robolectric.buildActivity(SettingActivity::class.java, nextStarted()).setup().get()
        assertEquals("版本号 1.0.0", setting.findViewById<TextView>(R.id.tv_version).text)
        setting.findViewById<TextView>(R.id.tv_privacy).performClick()
        assertEquals(BaseConstants.privacyAgreement, nextStarted().getStringExtra("url"))
        CocosManager.openInvite()
        waitFor { toast() == "暂未开放~" }
    }

    @Test
    fun weChatLoginNeedsWeChatThenSignsInAndLoginOutSignsOut() {
        launchGame()
        CocosManager.loginIn()
        // Without WeChat, the stub sign-in reports an error, and its message reaches the game
        // through loginFailed.
        waitFor { js.contains("window.loginFailed(\"您还没有安装微信\")") }
        install("com.tencent.mm")
        CocosManager.loginIn()
        waitFor { js.last().startsWith("window.loginSuccess") }
        // The token is passed to the game quoted, as a string literal.
        assertEquals("window.loginSuccess(\"${CocosManager.getToken()}\")", js.last())
        // The stub gives a unionid made of "u" followed by a UUID.
        assertTrue(UserManager.unionid!!.startsWith("u"))
        CocosManager.loginOut()
        waitFor { js.last() == "window.loginOutCallBack(true)" }
        assertEquals("", CocosManager.getToken())
    }

    @Test
    fun downloadReportsProgressThenAsksToInstall() {
        launchGame()
        assertFalse(CocosManager.isPkgInstalled("com.x"))
        CocosManager.startDownload("d1", server.url + "/download/x.apk", "com.x")
        val install = nextStarted()
        assertEquals("application/vnd.android.package-archive", install.type)
        // The last notice for "d1" carries 2 and 100, after the install intent has been started.
        assertEquals("window.notifyDownloadProgress(\"d1\",2,100)", js.last())
        // Notices carrying 1 must number between 2 and 11, so a single report or one per chunk of
        // a large file would both fail.
        assertTrue(js.count { it.startsWith("window.notifyDownloadProgress(\"d1\",1,") } in 2..11)
        install("com.x")
        assertTrue(CocosManager.isPkgInstalled("com.x"))
    }

    @Test
    fun valuesForTheGame() {
        val game = launchGame()
        val pub = JsonParser.parseString(CocosManager.publicValue).asJsonObject
        assertEquals("com.dranero.wzgdykd", pub["appPackage"].asString)
        assertEquals(SmAntiFraud.getDeviceId(), pub["appCheatId"].asString)
        assertTrue(CocosManager.encryValue.isNotEmpty())
        assertEquals("1.0.0", CocosManager.currentVersionName)
        assertEquals("1", CocosManager.currentVersionCode)
        assertEquals("1", CocosManager.currEnv)
        // With no location known, the value is the text "null", not an empty string.
        assertEquals("null", CocosManager.location)
        assertFalse(CocosManager.getReturnUser())
        val long = "x".repeat(300)
        // Decryption gives back the input followed by "&&&timestamp===" and more text, so only the
        // prefix is compared; the 300-character input shows that a long payload survives the round
        // trip.
        assertTrue(CocosManager.decryptData(CocosManager.encryptData(long)).startsWith("$long&&&timestamp==="))
        assertTrue(game.isFinishing.not())
    }

    @Test
    fun clipboardInviteCodeGoesToTheServerAndTheAnswerToTheGame() {
        launchGame()
        var code = ""
        RetrofitRequest.sendGetRequest("/invite/friends/share/info", mapOf<String, Any>(), object : Subscriber<InviteShareInfo>() {
            override fun onResult(data: InviteShareInfo?) {
                // The share info's arCode carries the invite code after "code=".
                code = data!!.arCode.substringAfter("code=")
            }
        })
        install("com.tencent.mm")
        CocosManager.loginIn()
        waitFor { code.isNotEmpty() && js.isNotEmpty() }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard text is the invite code prefixed with "tea&".
        clipboard.text = "tea&$code"
        // A second AppActivity, started with the baohuo extra, reads the clipboard as it starts.
        val game = Robolectric.buildActivity(AppActivity::class.java, Intent().putExtra("baohuo", 1)).setup()
        waitFor { js.size == 3 }
        // A valid code makes the game refresh its data and then shows a success toast.
        assertEquals("window.updateGameDate()", js[1])
        assertTrue(js[2].startsWith("window.showToast(\"邀请码填写成功"))
        clipboard.text = "tea&NOPE"
        // Pausing and resuming reads the clipboard again; an unknown code gives a native toast
        // instead of a script call.
        game.pause().resume()
        waitFor { toast() == "邀请码不存在" }
        assertTrue(CocosManager.getReturnUser())
    }

    @Test
    fun backKeyAndJsArgumentsAsJsonLiterals() {
        val game = launchGame()
        // The back key is passed to the game as onKeyBack.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        CocosManager.showToast("say \"hi\"")
        waitFor { js.size >= 2 }
        // The toast text reaches the game as a JSON string literal, with its inner quotes escaped.
        assertEquals(listOf("window.onKeyBack()", "window.showToast(\"say \\\"hi\\\"\")"), js.takeLast(2))
    }
}

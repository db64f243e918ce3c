/*
 * Connects the Cocos game to the Android host: @JvmStatic members are static entry points the game
 * side calls, and the other methods carry results back. Work on views, ads, login, downloads or
 * web pages is posted to the UI thread of the activity from AppActivity.getActivity(), while
 * results return through runOnGLThread as task objects, so they reach the engine on its own
 * thread. Most methods drop the call when that activity is null, and return before the posted work
 * runs. The object holds no mutable state; offlineTime clears its stored value once read.
 */
package org.cocos2dx.javascript

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.cbd.buryingpoint.BuryingPointManager
import com.cbd.buryingpoint.bean.BuryPointForViewShow
import com.cbd.buryingpoint.bean.BusyPointForClickVo
import com.cbd.generalize.GeneralizeManager
import com.dranero.common.Common
import com.dranero.wzgdykd.GameApplication
import com.dranero.wzgdykd.ad.FullScreenAdUtils
import com.dranero.wzgdykd.ad.SimpleRewardVideoAdUtils
import com.dranero.wzgdykd.ad.SuperGoldHelper
import com.dranero.wzgdykd.download.DownloadHelper
import com.dranero.wzgdykd.manager.LoginManager
import com.dranero.wzgdykd.setting.SettingActivity
import com.google.gson.Gson
import com.ishumei.smantifraud.SmAntiFraud
import com.zendera.module_base.burypoint.BuryingPointConstantUtils
import com.zendera.module_base.burypoint.BusyPointButtonViewQuery
import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.config.SdkAccount
import com.zendera.module_base.manager.ad.AppAdManger
import com.zendera.module_base.manager.ad.AppAdService
import com.zendera.module_base.manager.user.UserManager
import com.zendera.module_base.retrofit.Des
import com.zendera.module_base.retrofit.RetrofitRequest
import com.zendera.module_base.ui.web.CommonWebViewActivity
import com.zendera.module_base.utils.AppUtils
import com.zendera.module_base.utils.LocationUtil
import com.zendera.module_base.utils.LogUtils
import com.zendera.module_base.utils.MultiChannelSharedUtil
import com.zendera.module_base.utils.PLog
import com.zendera.module_base.utils.ToastUtils
import com.zendera.module_base.utils.device.DeviceUtils
import com.umeng.analytics.MobclickAgent
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.system.exitProcess

object CocosManager {

    /**
     * Log tag used by loginIn and getToken.
     */
    const val TAG = "CocosManager"

    /**
     * Compile-time flags, each fixed to true; as const vals they are inlined into Kotlin callers.
     */
    const val showBanner = true
    const val showInert = true
    const val showVideo = true
    const val showDraw = true


    /**
     * 友盟埋点 cocos使用
     * @param eventId 事件
     */
    @JvmStatic
    fun UMPoint(eventId: String) {
        // The same event id is reported twice: to MobclickAgent with the application context, and
        // as a click point whose buttonId is that id.
        AppActivity.getActivity().runOnUiThread {
            val context = AppActivity.getActivity().application
            MobclickAgent.onEvent(context, eventId)

            //创建埋点
            val busyPointForClickVo = BusyPointForClickVo.createBusyPointForClickVo()
                busyPointForClickVo.buttonId = eventId
                //上报埋点数据
            BuryingPointManager.getInstance().buttonClick(busyPointForClickVo)
        }
    }

    /**
     * 提现检测
     */
    @JvmStatic
    fun checkWithDraw() {
        // CheckWithDrawTask runs on the UI thread; nothing comes back to the caller.
        AppActivity.getActivity().runOnUiThread(CheckWithDrawTask())
    }

    /**
     * 通用统计点
     */
    @JvmStatic
    fun clickPoint(eventId: String, value: String?) {
        // With no activity the call is dropped silently; otherwise the caller returns before the
        // point is sent.
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                val busyPointForClickVo = BusyPointForClickVo.createBusyPointForClickVo()
                busyPointForClickVo.buttonId = eventId
                // A null or empty value leaves itemId as createBusyPointForClickVo set it, never
                // an empty string.
                if (!value.isNullOrEmpty()){
                    busyPointForClickVo.setItemId(value)
                }
                BuryingPointConstantUtils.buttonClick(
                        AppActivity.getActivity(),
                        busyPointForClickVo
                )
            }
        }
    }

    /**
     * 新通用统计点
     */
    @JvmStatic
    fun clickPointAll(btnName: String, btnNameChina:String,  itemId: String?, itemName:String?, userGold:String?, userLevel: String?, awardNumber:String?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                val busyPointForClickVo = BusyPointForClickVo.createBusyPointForClickVo()
                busyPointForClickVo.buttonId = btnName
                busyPointForClickVo.buttonDisplayName = btnNameChina//按钮中文名称
                // Unlike clickPoint, null item values are copied straight into the point.
                busyPointForClickVo.itemId = itemId
                busyPointForClickVo.itemName = itemName
                // userGold is set only when the text parses as an Int: "12" gives 12, while "12.5"
                // or "abc" throw, the exception is swallowed and userGold keeps its default.
                if (!userGold.isNullOrEmpty()){
                    try {
                        busyPointForClickVo.userGold = Integer.parseInt(userGold)
                    }catch (e: Exception){

                    }
                }
                busyPointForClickVo.userLevel = userLevel
                busyPointForClickVo.awardTypeNumber = awardNumber//奖励类型数量
                BuryingPointConstantUtils.buttonClick(
                        AppActivity.getActivity(),
                        busyPointForClickVo
                )
            }
        }
    }

    /**
     * 上报分析事件，有附加值时一并上报
     */
    @JvmStatic
    fun reportAnalysis(analysisName: String,pubValue: String?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Null and empty pubValue both choose the one-argument overload.
                if (pubValue.isNullOrEmpty()) {
                    GeneralizeManager.getInstance().reportAnalysis(analysisName)
                }else{
                    GeneralizeManager.getInstance().reportAnalysis(analysisName,pubValue)
                }
            }
        }
    }
    /**
     * RefreshBalanceTask goes to the GL thread; any exception thrown while posting is swallowed,
     * so callers never see a failure.
     */
    fun refreshBalance() {
        try {
            if (AppActivity.getActivity() != null) {
                AppActivity.getActivity().runOnGLThread(RefreshBalanceTask())
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 调起QQ
     */
    @JvmStatic
    fun applyQQ() {
        if (AppActivity.getActivity() != null) {
            // ApplyQqTask is posted to the UI thread.
            AppActivity.getActivity().runOnUiThread(ApplyQqTask())
        }
    }

    @JvmStatic
    fun openInvite() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Always shows the same short toast; no invite page is opened.
                ToastUtils.showCenterToastShort("暂未开放~")
            }
        }
    }

    /**
     * 发起下载
     */
    @JvmStatic
    fun startDownload(downloadId: String, downloadUrl: String, packageName: String) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // The fourth argument is passed as an empty string.
                DownloadHelper.getHelper()
                    .startDownload(AppActivity.getActivity(), downloadId, downloadUrl, "", packageName)
            }
        }
    }

    /**
     * Counterpart of startDownload that carries download status and progress back to the game on
     * the GL thread; curProgress may be null.
     */
    fun notifyDownloadProgress(downloadId: String, status: Int, curProgress: Int?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnGLThread(NotifyDownloadProgressTask(downloadId, status, curProgress))
        }
    }

    @JvmStatic
    fun isPkgInstalled(packageName: String): Boolean {
        // Runs on the caller's thread and returns directly, because the answer is needed at once.
        return DownloadHelper.getHelper().isPkgInstalled(AppActivity.getActivity(), packageName)
    }

    /**
     * This and the next three methods each only queue a task on the GL thread, and do nothing when
     * no activity is present.
     */
    fun onKeyBack() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnGLThread(OnKeyBackTask())
        }
    }

    fun updateGameDate() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnGLThread(UpdateGameDateTask())
        }
    }

    fun updataDrawCash() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnGLThread(UpdateDrawCashTask())
        }
    }

    fun showToast(str: String) {
        if (AppActivity.getActivity() != null) {
            // The text goes to the GL thread inside ShowToastTask, not to the UI thread.
            AppActivity.getActivity().runOnGLThread(ShowToastTask(str))
        }
    }

    @JvmStatic
    fun exitApp() {
        if (AppActivity.getActivity() != null) {
            // finish() only schedules teardown, and exitProcess(0) ends the process right after,
            // so lifecycle callbacks from finish may never run; the process exits even with no
            // activity.
            AppActivity.getActivity().finish()
        }
        exitProcess(0)
    }

    /**
     * 显示底部广告
     */
    @JvmStatic
    fun showBottomAd() {
        if (AppActivity.getActivity() != null) {
            // ShowBottomAdTask is posted to the UI thread.
            AppActivity.getActivity().runOnUiThread(ShowBottomAdTask())
        }
    }

    /**
     * 隐藏底部广告
     */
    @JvmStatic
    fun hideBottomAd() {
        if (AppActivity.getActivity() != null) {
            // HideBottomAdTask is posted to the UI thread.
            AppActivity.getActivity().runOnUiThread(HideBottomAdTask())
        }
    }

    /**
     * 设置底部Banner是否显示
     */
    @JvmStatic
    fun showBannerAd(show: String) {
        AppActivity.getActivity().runOnUiThread {
            // The string is passed on unchanged; its meaning is left to loadBottomBannerAd.
            AppActivity.getActivity().loadBottomBannerAd(show)
        }
    }


    @JvmStatic
    fun loginIn() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // WeChat login starts on the UI thread, and both callbacks send their outcome to
                // the GL thread. The activity is checked again inside them, because it may be gone
                // by the time login finishes.
                LoginManager.loginByWeChat(
                    AppActivity.getActivity(),
                    object : LoginManager.LoginCallBack {
                        override fun loginSuccess(token: String) {
                            LogUtils.d(TAG, "loginSuccess")
                            if (AppActivity.getActivity() != null) {
                                AppActivity.getActivity().runOnGLThread(LoginSuccessTask(token))
                            }
                        }

                        override fun loginFailed(errorMsg: String?) {
                            if (AppActivity.getActivity() != null) {
                                AppActivity.getActivity().runOnGLThread(LoginFailedTask(errorMsg))
                            }
                        }

                    })
            }
        }
    }

    @JvmStatic
    fun viewShowPoint(showName: String, desc: String) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Every view-show point uses the fixed VIEW_COCOS id and this class; showName goes
                // into itemName and desc into itemId.
                val viewShowVo = BuryPointForViewShow.createBusyPointForViewShow(
                        BusyPointButtonViewQuery.Home.VIEW_COCOS,
                        CocosManager::class.java
                )
                viewShowVo.itemName = showName
                viewShowVo.itemId = desc
                BuryingPointConstantUtils.viewShow(
                        AppActivity.getActivity(),
                        viewShowVo
                )
            }
        }
    }

    /**
     * 广告展示
     */
    fun onAdShow(plantFormId: Int) {
        if (AppActivity.getActivity() != null) {
            // The platform id is handed back to the game unchanged, as in onAdClose.
            AppActivity.getActivity().runOnGLThread(OnAdShowTask(plantFormId))
        }
    }

    /**
     * 广告关闭
     */
    fun onAdClose(plantFormId: Int) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnGLThread(OnAdCloseTask(plantFormId))
        }
    }

    /**
     * 广告Error
     */
    fun onAdError(adErrorMsg: String) {
        if (AppActivity.getActivity() != null) {
            // The error text goes back to the game on the GL thread.
            AppActivity.getActivity().runOnGLThread(OnAdErrorTask(adErrorMsg))
        }
    }

    /**
     * 激励视频广告
     */
    @JvmStatic
    fun showVideoAd(des: String?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // "valueAd" takes the value-video place through loadVideoByUserValue and skips the
                // branches below.
                if ("valueAd" == des) { //价值广告
                    var key = AppAdManger.getInstance().getAdPlaceId(AppAdService.VALUE_VIDEO_AD)
                    SimpleRewardVideoAdUtils.loadVideoByUserValue(key, ValueVideoRewardListener())
                } else {
                    // Only "gaoehongbao1" and "gaoehongbao2" get their own place ids; any other
                    // des, null included, leaves key empty.
                    var key = ""
                    if ("gaoehongbao1" == des) {
                        key =
                            AppAdManger.getInstance().getAdPlaceId(AppAdService.VIDEO_GAOEHONGBAO1)
                    } else if ("gaoehongbao2" == des) {
                        key =
                            AppAdManger.getInstance().getAdPlaceId(AppAdService.VIDEO_GAOEHONGBAO2)
                    }
                    // isEmpty covers both an unmatched des and a place id that is null or empty.
                    // For example, "gaoehongbao1" with no id configured falls back to GY_VIDEO_AD,
                    // load and GyVideoRewardListener, whereas a configured id uses loadNoCache.
                    if (TextUtils.isEmpty(key)) {
                        key = AppAdManger.getInstance()
                            .getAdPlaceId(AppAdService.GY_VIDEO_AD)
                        SimpleRewardVideoAdUtils.load(key, des, GyVideoRewardListener())
                    } else {
                        SimpleRewardVideoAdUtils.loadNoCache(
                            key,
                            des,
                            GaoehongbaoVideoRewardListener()
                        )
                    }
                }
            }
        }
    }

    /**
     * 每日红包
     */
    @JvmStatic
    fun showMrhbAd(des: String?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Always the MRHB place, loaded without cache; des is passed through.
                val key = AppAdManger.getInstance().getAdPlaceId(AppAdService.MRHB_VIDEO_AD)
                SimpleRewardVideoAdUtils.loadNoCache(key, des, MrhbVideoRewardListener())
            }
        }
    }

    @JvmStatic
    fun showSuperVideoAd() {
        AppActivity.getActivity().runOnUiThread {
            // The label passed to SuperGoldHelper is fixed; no caller text is used.
            SuperGoldHelper.showVideo(AppActivity.getActivity(), "超级红包")
        }
    }

    @JvmStatic
    fun handlerSuperAction(status: String) {
        AppActivity.getActivity().runOnUiThread {
            // Only the exact string "1" installs; any other value, "0" or "" included, opens the
            // app.
            if (status == "1") {
                SuperGoldHelper.installApp(AppActivity.getActivity())
            } else {
                SuperGoldHelper.openApp(AppActivity.getActivity())
            }
        }
    }

    fun handlerSuperTask(status: Int) {
        // The integer status goes back to the game on the GL thread.
        AppActivity.getActivity().runOnGLThread(HandlerSuperTask(status))
    }

    /**
     * 全屏视屏
     */
    @JvmStatic
    fun showFullVideoAd(des: String) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // FullVideoAdCallback receives the full-screen ad's events.
                FullScreenAdUtils.showFullScreenAd(
                    des,
                    AppActivity.getActivity(),
                    FullVideoAdCallback()
                )
            }
        }
    }

    /**
     * 插屏广告
     */
    @JvmStatic
    fun showInsertAd(des: String) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // The second argument is always false from this entry point.
                AppActivity.getActivity().showInsertAd(des, false)
            }
        }
    }

    @JvmStatic
    fun getToken(): String {
        // A null token becomes "", so the game side always gets a non-null String.
        val token = UserManager.token ?: ""
        LogUtils.d(TAG, "getToken")
        return token
    }

    @JvmStatic
    fun loginOut() {
        // Logout runs on the UI thread; its result comes back through loginOutCallBack.
        AppActivity.getActivity().runOnUiThread(LoginOutTask())
    }

    fun loginOutCallBack(isOk: Boolean) {
        // The logout outcome reaches the game on the GL thread.
        AppActivity.getActivity().runOnGLThread(LoginOutCallBackTask(isOk))
    }

    @JvmStatic
    val encryValue: String
        get() = Des.createSign()

    @JvmStatic
    val publicValue: String
        get() {
            // A fresh map is built and serialised on each read. appPlatform is always 1,
            // appVersion is the numeric version code, and UMDeviceToken falls back to "" when it
            // was never stored. Field order in the JSON follows HashMap, not insertion order.
            val map: HashMap<String, Any> = HashMap()
            map["appChannel"] = AppUtils.getAppChannel()
            map["appVersion"] = DeviceUtils.getCurrentVersionCode(GameApplication.getApplication())
            map["appVersionName"] = DeviceUtils.getCurrentVersionName(GameApplication.getApplication())
            map["appPlatform"] = 1
            map["phoneImei"] = DeviceUtils.getDeviceUniqueId(GameApplication.getApplication())
            map["phoneId"] = DeviceUtils.getAndroidId(GameApplication.getApplication())
            map["phoneMac"] = DeviceUtils.getMacCommon(GameApplication.getApplication())
            map["appCheatId"] = SmAntiFraud.getDeviceId()
            map["UMDeviceToken"] = MultiChannelSharedUtil.getParam(GameApplication.getApplication(), "UMDeviceToken", "")
            map["appPackage"] = DeviceUtils.getPackageName(GameApplication.getApplication())
            return Gson().toJson(map)
        }

    @JvmStatic
    val currentVersionName: String
        get() = DeviceUtils.getCurrentVersionName(GameApplication.getApplication())

    @JvmStatic
    val currentVersionCode: String
        get() {
            return DeviceUtils.getCurrentVersionCode(GameApplication.getApplication()).toString()
        }

    @JvmStatic
    val qQCode: String?
        get() = UserManager.getQQCode()

    @JvmStatic
    val currEnv: String
        get() = "1"

    @JvmStatic
    val location: String
        get() {
            // Whatever getLocation returns is serialised as is; Gson writes a null location as the
            // string "null".
            return Gson().toJson(LocationUtil.getInstance(AppActivity.getContext()).getLocation())
        }

    @JvmStatic
    fun reportUserWithdraw(pubValue: String) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // The withdraw value is forwarded as is to GeneralizeManager.
                GeneralizeManager.getInstance().reportUserWithdraw(pubValue)
            }
        }
    }

    @JvmStatic
    fun reportNewUserTaskFinish() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Takes no arguments; only signals completion.
                GeneralizeManager.getInstance().reportNewUserTaskFinish()
            }
        }
    }

    @JvmStatic
    fun pLog(content: String?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Null or empty content is dropped before logging.
                if (!content.isNullOrEmpty()) {
                    PLog.pi(content)
                }
            }
        }
    }

    @JvmStatic
    val offlineTime: String
        get() {
            // A stored 0 means nothing is pending.
            val offTime: Long = MultiChannelSharedUtil.getParam(GameApplication.getApplication(), "offlineTime", 0L) as Long
            if (offTime == 0L) {
                return ""
            }
            // Read-and-clear: a stored 12345 returns "12345" once, and the value is reset to 0 so
            // the next read returns "".
            MultiChannelSharedUtil.setParam(GameApplication.getApplication(), "offlineTime", 0L)
            return offTime.toString()
        }
    @JvmStatic
    fun decryptData(data: String): String {
        // These are the steps of encryptData in reverse: URL-decode first, then strip quotes, then
        // decrypt.
        // Every double quote is removed, not only the outer ones, so the ciphertext must not
        // contain quote characters.
        val enData = URLDecoder.decode(data, "UTF-8").replace("\"", "")
        LogUtils.d("xxxxxx-decryptData", enData)
        // The native call does the decryption, and its result is returned unchanged.
        val result: String = Common.NATIVE.decryptByPrivateKey(enData)
        LogUtils.d("xxxxxx-decryptDataEND", result)
        return result
    }

    /**
     * 附加时间戳和随机数后用公钥加密，并做URL编码
     * @param data
     * @return
     */
    @JvmStatic
    fun encryptData(data: String): String {
        LogUtils.d("xxxxxx-encryptData", data)
        // The suffix makes two encryptions of the same data differ. For "a=1" the plaintext
        // becomes "a=1&&&timestamp===<nanoTime>&&&random===<13-char random>".
        val enData = Common.NATIVE.encryptByPublicKey(
            data + "&&&timestamp===" + System.nanoTime() + "&&&random===" + Common.NATIVE.getRandom13()
        )
        // Encoding comes after encryption, so the ciphertext can travel as text in a URL;
        // decryptData must decode before it decrypts.
        val result = URLEncoder.encode(enData, "UTF-8")
        LogUtils.d("xxxxxx-encryptDataEND", result)
        return result
    }

    @JvmStatic
    fun  getReturnUser(): Boolean{
        // Read straight from the activity on the caller's thread.
        return AppActivity.getActivity().isBaohuoUser
    }

    fun callStop(mark: String?) {}

    fun callResume(isInit: Boolean, mark: String?) {}

    fun refreshPage() {}

    fun notifyYuanbaoNum(yuanbaoNum: Int) {}

    /**
     * 通知缓存广告状态
     */
    fun notifyCacheAdStatus(status: Int) {
        if (AppActivity.getActivity() != null) {
            // The cache status reaches the game on the GL thread.
            AppActivity.getActivity().runOnGLThread(NotifyCacheAdStatusTask(status))
        }
    }


    /**
     * Reads only the first clipboard item. Text such as "tea&ABC123" sends invitationCode "ABC123"
     * with place 1 to the invite endpoint. Exceptions are printed, not thrown.
     */
    internal fun getClipContent(context: Context) {

        try {

            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (manager != null) {

                val clipData = manager.primaryClip
                var clipContent: String? = null
                if (clipData != null && clipData.itemCount > 0) {

                    val item = clipData.getItemAt(0)

                    // A null item or one with no text gives "", which the check below treats like
                    // no clip at all.
                    clipContent = if (item != null)
                        if (TextUtils.isEmpty(item.text)) "" else item.text.toString()
                    else
                        ""
                }


                // clipContent stays null when there is no clip or it has zero items.
                if (clipContent.isNullOrEmpty()) {
                    return
                }
                if (clipContent.startsWith("tea&")) {
                    val inviteCode = clipContent.substring(4)
                    val params: HashMap<String, Any> = HashMap()
                    params["invitationCode"] = inviteCode
                    params["place"] = 1
                    RetrofitRequest.sendPostRequest("/invite/friends/input/invitationCode", params, InviteCodeSubscriber())
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun openSettingPage() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // Checked again because the activity can change between posting and running.
                if (AppActivity.getActivity() != null){
                    AppActivity.getActivity().startActivity(Intent(AppActivity.getActivity(), SettingActivity::class.java))
                }

            }
        }
    }

    @JvmStatic
    fun openQQ() {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread(OpenQqTask())
        }
    }

    fun joinQQGroup(): Boolean {
        val key = UserManager.qQJumpKey
        val intent = Intent()
        // UserManager.qQJumpKey is spliced in as is at the end of the string.
        intent.data = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key"
        )
        // False is returned only when startActivity throws.
        return try {
            if (AppActivity.getActivity() != null) {
                AppActivity.getActivity().startActivity(intent)
            }
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            false
        }
    }

    @JvmStatic
    fun copyContent(content: String?) {
        // Null or empty content returns before any thread hop.
        if (TextUtils.isEmpty(content)) {
            return
        }
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                val clipboardManager =
                    AppActivity.getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clipboardManager?.text = content
            }
        }
    }

    /**
     * 活动跳转
     */
    @JvmStatic
    fun exchangeAction(type: Int, title: String?) {
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                //1跳转活动，其他跳转商城
                var url = ""
                // Type 1 uses the configured exchangeActionUrl. Any other type builds the mall URL
                // from unionid, MSSP_APP_ID and the channel; for example, type 2 always yields a
                // non-empty URL, so the check below only stops type 1 with no URL configured.
                if (type == 1) {
                    url = BaseConstants.exchangeActionUrl
                } else {
                    val appChannel = AppUtils.getAppChannel(AppActivity.getActivity())
                    url =
                        "https://h5.mall.example/goodsIndexApp.html?wxUnionId=" + UserManager.unionid + "&appId=" + SdkAccount.MSSP_APP_ID + "&appChannel=" +appChannel
                }
                if (!TextUtils.isEmpty(url)) {
                    val intent: Intent =
                        Intent(AppActivity.getActivity(), CommonWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    // title is put as an extra even when it is null.
                    intent.putExtra("title", title)
                    AppActivity.getActivity().startActivity(intent)
                }
            }
        }
    }

    @JvmStatic
    fun openWebPage(title: String?, url: String?) {
        // Returns only when both are empty; one of the two is enough to go on.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) {
            return
        }
        if (AppActivity.getActivity() != null) {
            AppActivity.getActivity().runOnUiThread {
                // The local copy shadows the parameter so the title branches can assign to it.
                var url = url
                val intent: Intent =
                    Intent(AppActivity.getActivity(), CommonWebViewActivity::class.java)

                //优先url
                if (!TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(title)) {
                        intent.putExtra("title", title)
                    }
                    intent.putExtra("url", url)
                    AppActivity.getActivity().startActivity(intent)
                    return@runOnUiThread
                }
                // With no url, only the two agreement titles open a page, using the stored URLs
                // and no title extra. Any other title opens nothing.
                if (!TextUtils.isEmpty(title)) {
                    if (title == "用户协议") {
                        url = BaseConstants.userAgreement
                        intent.putExtra("url", url)
                        AppActivity.getActivity().startActivity(intent)
                        return@runOnUiThread
                    } else if (title == "隐私政策") {
                        url = BaseConstants.privacyAgreement
                        intent.putExtra("url", url)
                        AppActivity.getActivity().startActivity(intent)
                        return@runOnUiThread
                    } else if (!TextUtils.isEmpty(url)) {
                        intent.putExtra("url", url)
                        AppActivity.getActivity().startActivity(intent)
                        return@runOnUiThread
                    }
                }
            }
        }
    }
}

/*
 * Drives the launch screen through a chain of asynchronous steps: the consent flag or agreement
 * dialog, a server check that decides whether phone-state permission is asked, a tourist login, an
 * optional location-permission request, then config loading and either a direct jump on first
 * launch or a splash ad. Each step starts the next from its callback, so the order is set by
 * callbacks rather than by onCreate. One-time prompts are remembered as MMKV strings whose value
 * equals their key. The splash ad and an 8-second timeout both lead to AppActivity through
 * MyHandler messages 1 and 3, gated by isAdResponse, isSplashFinish and isShowing.
 */
package com.dranero.wzgdykd.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.dranero.sspadsdk.ads.SdkSplashAd
import com.dranero.sspadsdk.ads.adbean.AdPlaceUserConfig
import com.dranero.sspadsdk.bean.AdNativeInfoBean
import com.dranero.sspadsdk.callback.AdListener
import com.dranero.wzgdykd.GameApplication
import com.dranero.wzgdykd.R
import com.dranero.wzgdykd.exchangeaction.ExchangeActionEntity
import com.dranero.wzgdykd.invite.dialog.AgreeDialog
import com.google.gson.Gson
import com.zendera.module_base.burypoint.BuryingPointConstantUtils
import com.zendera.module_base.config.BaseConstants
import com.zendera.module_base.config.BaseManager
import com.zendera.module_base.manager.AppConfigManager
import com.zendera.module_base.manager.AppPageManager
import com.zendera.module_base.manager.ad.AppAdManger
import com.zendera.module_base.manager.ad.AppAdService
import com.zendera.module_base.manager.cheat.AppCheatManager
import com.zendera.module_base.manager.user.UserManager
import com.zendera.module_base.manager.user.UserVo
import com.zendera.module_base.net.PhoneVo
import com.zendera.module_base.retrofit.RetrofitRequest
import com.zendera.module_base.retrofit.Subscriber
import com.zendera.module_base.utils.CommonSharedUtils
import com.zendera.module_base.utils.LogUtils
import com.zendera.module_base.utils.ScreenUtils
import com.zendera.module_base.utils.ToastUtils
import com.tencent.mmkv.MMKV
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID

import org.cocos2dx.javascript.AppActivity

/**
 * 开屏页
 */
class SplashActivity : AppCompatActivity() {
    private val TAG = "SplashActivity"

    //启动App第一次使用标识
    private val IS_FIRST_OPEN = "is_first_open"

    //记录第一次启动
    private var isFirstOpen: Boolean = false

    /**
     * Read from the launching intent (0 when the extra is absent) and forwarded unchanged to
     * AppActivity by both firstJump and goMainPage.
     */
    private var baohuo = 0

    //开屏广告
    private var adPlace: String? = ""

    /**
     * Created only on non-first launches in loadAdData; released and set to null in onDestroy.
     */
    private var splashAd: SdkSplashAd? = null

    /**
     * True between onResume and onPause; onAdClose posts message 1 only while this is true.
     */
    private var isShowing: Boolean = true

     /**
      * Holds the activity through a WeakReference, so a delayed message that arrives after the
      * activity is gone finds null and does nothing.
      */
     private var mHandler: MyHandler? = null

    //开屏广告出现
    private var isAdResponse: Boolean = false
    //开屏是否到时间关闭
    private var isSplashFinish: Boolean = false

    //activity打开关闭上报标识
    protected var sessionId: String? = null
    /**
     * Set in onResume; onStop turns the difference into showTime in milliseconds.
     */
    private var showTimeStart: Long = 0//本页面展现起始时间
    private var showTime: String?= null//本页面展现时长

    /**
     * Only prepares the window and handler; all loading starts from showAgreeDialog and continues
     * through callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash)
        if (intent != null) {
            baohuo = intent.getIntExtra("baohuo", 0)
        }
        mHandler = MyHandler(this)
        showAgreeDialog()
        GameApplication.getApplication().listenForScreenTurningOff = true
    }

    /**
     * 展示弹窗
     */
    fun showAgreeDialog() {
        // Consent counts only when the stored string equals the key itself; null or any other
        // value shows the dialog.
        val yinsi = MMKV.defaultMMKV().decodeString("agree_yin_si", null)
        if ("agree_yin_si" == yinsi) {
            requestPermissionIfAsked()
        } else {
            // Only confirmation is handled; the flag is saved before moving on, so later launches
            // skip the dialog.
            val dialog = AgreeDialog(this, object : AgreeDialog.ClickListener {
                override fun doConfirm() {
                    MMKV.defaultMMKV().encode("agree_yin_si", "agree_yin_si")
                    requestPermissionIfAsked()
                }
            })
            dialog.show()
        }
    }

    /**
     * 申请
     */
    private fun requestPermissionIfAsked() {
        val params: MutableMap<String, Any> = HashMap()
        // The reply picks the branch: 1 asks for phone-state permission, while any other value or
        // null goes straight to login and hides the permission_bg overlay.
        RetrofitRequest.sendGetRequest("/global/phone/auth", params, object : Subscriber<Int>() {
            override fun onResult(data: Int?) {
                if (data != null) {
                    if (data != 1) {
                        getUserInfo()
                        val view = findViewById<View>(R.id.permission_bg)
                        view.visibility = View.GONE
                    } else {
                        requestPhoneStatePermission()
                    }
                } else {
                    getUserInfo()
                    val view = findViewById<View>(R.id.permission_bg)
                    view.visibility = View.GONE
                }
            }
        })
    }

    private fun requestPhoneStatePermission() {
        val phoneState = MMKV.defaultMMKV().decodeString("requestPhoneStatePermission", null)
        // Once the flag is stored the prompt never shows again, whatever the user chose earlier.
        if ("requestPhoneStatePermission" == phoneState) {
            getUserInfo()
            val view = findViewById<View>(R.id.permission_bg)
            view.visibility = View.GONE
        } else {
            val view = findViewById<View>(R.id.permission_bg)
            // The overlay stays visible while the system prompt is open; both outcomes hide it.
            view.visibility = View.VISIBLE
            //获取权限
            AndPermission.with(this)
                    .runtime()
                    .permission(
                            arrayOf(
                                    Manifest.permission.READ_PHONE_STATE
                            )
                    )
                    .onGranted(Action<MutableList<String>> {
                        getUserInfo()
                        val view = findViewById<View>(R.id.permission_bg)
                        view.visibility = View.GONE
                        MMKV.defaultMMKV().encode("requestPhoneStatePermission", "requestPhoneStatePermission")
                    })
                    .onDenied(Action<MutableList<String>> {
                        // Denial takes the same path as a grant, so startup continues either way
                        // and the prompt is not repeated.
                        getUserInfo()
                        val view = findViewById<View>(R.id.permission_bg)
                        view.visibility = View.GONE
                        MMKV.defaultMMKV().encode("requestPhoneStatePermission", "requestPhoneStatePermission")
                    })
                    .start()
        }
    }

    private fun getUserInfo() {
        // Application init runs here, after consent and the phone-state step, before the login
        // request.
        GameApplication.getApplication().init()
        val params: MutableMap<String, Any?> = HashMap()
        params["apiTokenRequired"] = true
        val vo = PhoneVo()
        vo.initPhone(BaseManager.getApplicationContext())
        val json = Gson().toJson(vo)
        // deviceInfo carries the PhoneVo filled from the application context, serialized to JSON.
        params["deviceInfo"] = json
        RetrofitRequest.sendPostRequest("/login/v1/tourists", params, object : Subscriber<UserVo?>() {
            override fun onResult(data: UserVo?) {
                // The response is saved even when null; the saved user then decides whether
                // location permission is asked.
                UserManager.saveUserInfo(data)
                if (UserManager.isSecondDayOldUser()) {
                    requestLocationPermission()
                } else {
                    init()
                }
            }
        })
    }

    private fun requestLocationPermission() {
        val location = MMKV.defaultMMKV().decodeString("requestLocationPermission", null)
        if ("requestLocationPermission" == location) {
            init()
            // Re-encodes the same value; init still runs once for this launch.
            MMKV.defaultMMKV().encode("requestLocationPermission", "requestLocationPermission")
        } else {
            //获取权限
            AndPermission.with(this)
                    .runtime()
                    .permission(
                            arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                    )
                    .onGranted(Action<MutableList<String>> {
                        init()
                        MMKV.defaultMMKV().encode("requestLocationPermission", "requestLocationPermission")
                    })
                    .onDenied(Action<MutableList<String>> {
                        // As with phone state, denial continues exactly like a grant.
                        init()
                        MMKV.defaultMMKV().encode("requestLocationPermission", "requestLocationPermission")
                    })
                    .start()
        }
    }

    private fun init() {
        // Ad id config is loaded before the first-open check, because loadAdData reads the splash
        // ad id from AppAdManger.
        AppConfigManager.getAppConfig()
        //进行打点
        UserManager.appOpenPoint()
        //加载广告ID
        AppAdManger.getInstance().loadAdPlaceIdConfig()

        //判断是否第一次
        isFirstOpen = CommonSharedUtils.getBoolean(applicationContext, IS_FIRST_OPEN, true)
        // The flag is cleared before jumping, so only the first run skips the ad: launch 1 reads
        // true and writes false, launch 2 reads false and loads the ad.
        if (isFirstOpen) {
            CommonSharedUtils.putBoolean(applicationContext, IS_FIRST_OPEN, false)
            firstJump()
        } else {
            //拉取广告
            loadAdData()
            // After 8000 ms message 3 fires; handleTimeout leaves only if no ad callback has set
            // isAdResponse yet.
            mHandler?.postDelayed({ mHandler?.sendEmptyMessage(3) }, 8000)
        }
        // Runs on both branches, independent of the splash path.
        getExchangeActionConfig()
    }

    fun getExchangeActionConfig() {
        val params: MutableMap<String, Any> = HashMap()
        RetrofitRequest.sendGetRequest("/cpl/phoneBillEntrance", params, object : Subscriber<ExchangeActionEntity?>() {
            override fun onResult(data: ExchangeActionEntity?) {
                BaseConstants.exchangeActionUrl = data?.url
            }

            // Failures are ignored, leaving exchangeActionUrl unchanged.
            override fun onAfterFailure(resultCode: Int, msg: String?) {}
        })
    }

    override fun onStop() {
        super.onStop()
        AppPageManager.isSplashResume = false
        //计算本页面展现时长
        showTime = "" + (System.currentTimeMillis() - showTimeStart)
        // Reported only when a user is saved; for example, resumed at 1000 and stopped at 4500
        // gives showTime "3500".
        if (UserManager.getUserInfo() != null) {
            BuryingPointConstantUtils.pageClose(this, pageName, sessionId, showTime, "", "")
        }
    }

    override fun onResume() {
        super.onResume()
        AppPageManager.isSplashResume = true
        isShowing = true
        // Delivers a close that arrived while paused, when isSplashFinish was set but no message
        // was posted.
        if (isSplashFinish) mHandler?.sendEmptyMessage(1)
        if (UserManager.getUserInfo() != null) {
            // A new session id per resume pairs this open report with the next close report.
            sessionId = UUID.randomUUID().toString()
            BuryingPointConstantUtils.pageOpen(this, pageName, "", sessionId, "", "")
        }
        showTimeStart = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
    }

    /**
     * Yields the simple class name, "SplashActivity", used in both page reports.
     */
    protected val pageName: String?
        get() = javaClass.simpleName

    private fun firstJump() {
        // On a device flagged as cheating, a toast is shown and the app exits instead of opening
        // AppActivity.
        AppCheatManager.getInstance().isCheatDevice { isCheat ->
            if (isCheat) {
                ToastUtils.show("该设备有作弊嫌疑，请联系客服")
                AppPageManager.getInstance().AppExit(applicationContext, false)
            } else {
                // Drops any pending handler messages before leaving.
                mHandler?.removeCallbacksAndMessages(null)
                LogUtils.d(TAG, "======================firstJump()==================================")
                val intent = Intent(this, AppActivity::class.java)
                intent.putExtra("baohuo", baohuo)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * 请求广告数据
     */
    private fun loadAdData() {
        adPlace = AppAdManger.getInstance().getAdPlaceId(AppAdService.GY_SPLASH_AD)
        LogUtils.d(TAG, "loadAdData>>>>>>$adPlace")
        // The ad fills vg_act_splash_container, sized to the real screen height and width.
        splashAd = SdkSplashAd(this, adPlace, findViewById<LinearLayout>(R.id.vg_act_splash_container))
        val configBuilder = AdPlaceUserConfig()
        configBuilder.setAdHeight(ScreenUtils.getScreenRealHeight(this))
        configBuilder.setAdWidth(ScreenUtils.getScreenRealWidth(this))
        splashAd!!.setAdPlaceUserConfig(configBuilder)
        splashAd!!.setAdListener(object : AdListener() {
            override fun onDataLoadSuccess(data: List<AdNativeInfoBean?>?) {
                LogUtils.i("adSuccess", "onDataLoadSuccess")
                // A successful load only records a response; leaving waits for onAdClose or a
                // failure.
                isAdResponse=true
            }

            override fun onDataLoadAdFailed(errorCode: Int, s: String?) {
                LogUtils.d(TAG, "onDataLoadAdFailed s:$s")
                // Failure sets both flags and leaves at once through message 1.
                isSplashFinish = true
                isAdResponse=true
                mHandler?.sendEmptyMessage(1)
            }

            override fun onAdViewShow() {
                LogUtils.d(TAG, "onAdViewShow")
                // Marking a response here also makes the 8-second timeout do nothing.
                isAdResponse=true
            }

            override fun onAdViewClick() {
            }

            override fun onAdClose() {
                LogUtils.d(TAG, "onAdClose")
                // A close that arrives while the activity is paused posts no message 1; onResume
                // goes on instead.
                isSplashFinish = true
                if (isShowing) {
                    mHandler?.sendEmptyMessage(1)
                }
            }
        })
        splashAd!!.loadAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (splashAd != null) {
            // Releases the ad view before the reference is cleared.
            splashAd!!.destroyAd()
            splashAd = null
        }
    }

    @Synchronized
    private fun splashFinish() {
        // Message 1 can come from a load failure, from onAdClose or from onResume; it leaves only
        // while isSplashFinish is set.
        if (isSplashFinish) {
            goMainPage()
        }
    }

    @Synchronized
    private fun goMainPage() {
        // Removes pending messages first, including the timeout, so a second jump is not queued.
        mHandler?.removeCallbacksAndMessages(null)
        //具体跳转页面
        AppCheatManager.getInstance().isCheatDevice { isCheat ->
            if (!isCheat) {
                val intent = Intent(this, AppActivity::class.java)
                intent.putExtra("baohuo", baohuo)
                startActivity(intent)
            }
            // Finishes even on a flagged device, where AppActivity is not started; clearing
            // isSplashFinish makes a later splashFinish call do nothing.
            finish()
            isSplashFinish = false
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Adds a fade transition to activities started through this method.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Back presses are ignored so the launch chain cannot be cut short.
     */
    override fun onBackPressed() {}

    /**
     * Built in onCreate without a looper argument, so it is bound to that thread's looper and
     * messages run there.
     */
    class MyHandler(t: SplashActivity) : Handler() {
        var tWeakReference = WeakReference<SplashActivity>(t)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: SplashActivity? = tWeakReference.get()
            if (activity != null) {
                // Any other message code is ignored.
                when (msg.what) {
                    //splashFinish
                    1 -> activity.handleSplashFinish()
                    //8秒钟未进入主页面
                    3 -> activity.handleTimeout()
                }
            }
        }
    }

    private fun handleSplashFinish() {
        splashFinish()
    }

    private fun handleTimeout() {
        // If any ad callback has arrived, leaving is left to the ad's close or failure handling.
        if(!isAdResponse){
            goMainPage()
        }
    }
}

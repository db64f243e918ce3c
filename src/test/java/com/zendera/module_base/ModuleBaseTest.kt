/*
 * Tests module_base helpers inside the app: reading back the saved user, Subscriber's failure
 * hook, toRmb, the second-day check, ad place id loading and getParam's typed defaults.
 */
package com.zendera.module_base

import com.dranero.wzgdykd.AppTest
import com.dranero.wzgdykd.GameApplication
import com.zendera.module_base.manager.ad.AppAdManger
import com.zendera.module_base.manager.ad.AppAdService
import com.zendera.module_base.manager.user.UserManager
import com.zendera.module_base.manager.user.UserVo
import com.zendera.module_base.retrofit.RetrofitRequest
import com.zendera.module_base.retrofit.Subscriber
import com.zendera.module_base.utils.MultiChannelSharedUtil
import com.zendera.module_base.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ModuleBaseTest : AppTest() {

    @Test
    fun touristLoginIsReadBackAfterRestart() {
        launchGame()
        val token = UserManager.token!!
        // Nulling the in-memory user through reflection makes token come from storage, as after a
        // restart.
        UserManager::class.java.getDeclaredField("user").apply { isAccessible = true }.set(UserManager, null)
        assertEquals(token, UserManager.token)
        assertTrue(UserManager.getQQCode()!!.isNotEmpty())
    }

    @Test
    fun failuresReachOnAfterFailureWhoseDefaultShowsTheMessage() {
        GameApplication.getApplication().init()
        val failures = mutableListOf<Pair<Int, String?>>()
        val subscriber = object : Subscriber<Any>() {
            override fun onResult(data: Any?) {}
            override fun onAfterFailure(code: Int, msg: String?) {
                failures.add(code to msg)
                super.onAfterFailure(code, msg)
            }
        }
        // No user is logged in, so this fails with 401 and the default onAfterFailure toasts the
        // message.
        RetrofitRequest.sendGetRequest("/invite/friends/share/info", mapOf<String, Any>(), subscriber)
        waitFor { failures.size == 1 }
        assertEquals(401 to "请先登录", failures[0])
        assertEquals("请先登录", toast())
        // With the server stopped, the next request cannot connect, which is reported as code -1.
        server.stop()
        RetrofitRequest.sendGetRequest("/global/phone/auth", mapOf<String, Any>(), subscriber)
        waitFor { failures.size == 2 }
        assertEquals(-1, failures[1].first)
    }

    @Test
    fun toRmbDividesByRatioAndCutsOff() {
        // 3000 becomes 0.3 and 12399 becomes 1.23, so extra digits are dropped rather than rounded
        // up to 1.24.
        assertEquals("0.3", StringUtils.toRmb(3000, 1))
        assertEquals("1.23", StringUtils.toRmb(12399, 2))
    }

    @Test
    fun secondDayOldUserIsRegisteredBeforeToday() {
        assertFalse(UserManager.isSecondDayOldUser())
        UserManager.saveUserInfo(UserVo().apply { createTime = System.currentTimeMillis() })
        // A user created now is not yet a second-day user; one created 86,400,000 ms (24 h)
        // earlier is.
        assertFalse(UserManager.isSecondDayOldUser())
        UserManager.saveUserInfo(UserVo().apply { createTime = System.currentTimeMillis() - 86_400_000 })
        assertTrue(UserManager.isSecondDayOldUser())
    }

    @Test
    fun adPlaceIdsComeFromTheServerAndAreEmptyForUnknownKeys() {
        GameApplication.getApplication().init()
        // Ids stay empty until loadAdPlaceIdConfig fetches them, and unknown keys stay empty
        // afterwards.
        assertEquals("", AppAdManger.getInstance().getAdPlaceId(AppAdService.GY_VIDEO_AD))
        AppAdManger.getInstance().loadAdPlaceIdConfig()
        waitFor { AppAdManger.getInstance().getAdPlaceId(AppAdService.GY_VIDEO_AD).isNotEmpty() }
        assertEquals("", AppAdManger.getInstance().getAdPlaceId("no_such_place"))
    }

    @Test
    fun getParamReturnsTheTypeOfItsDefault() {
        MultiChannelSharedUtil.setParam(app, "l", 1700L)
        MultiChannelSharedUtil.setParam(app, "b", true)
        // A stored Long or Boolean comes back typed like the default; a missing key gives the
        // default itself.
        assertEquals(1700L, MultiChannelSharedUtil.getParam(app, "l", 0L))
        assertEquals(true, MultiChannelSharedUtil.getParam(app, "b", false))
        assertEquals(5, MultiChannelSharedUtil.getParam(app, "i", 5))
        assertEquals("", MultiChannelSharedUtil.getParam(app, "s", ""))
    }
}

/*
 * Keeps the signed-in user in memory and as Gson JSON in the default MMKV store. getUserInfo reads
 * MMKV only while the memory copy is null. The token, unionid and QQ getters all read through it.
 * saveUserInfo updates both copies together.
 */
package com.zendera.module_base.manager.user

import com.cbd.buryingpoint.BuryingPointManager
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Calendar

/**
 * The signed-in user, kept in MMKV so that it is read back after a restart.
 */
object UserManager {

    private const val KEY_USER = "user_info"

    @Volatile
    private var user: UserVo? = null

    val token: String?
        get() = getUserInfo()?.token

    val unionid: String?
        get() = getUserInfo()?.unionid

    val qQJumpKey: String?
        get() = getUserInfo()?.qqJumpKey

    fun getQQCode(): String? = getUserInfo()?.qqCode

    fun getUserInfo(): UserVo? {
        if (user == null) {
            val json = MMKV.defaultMMKV().decodeString(KEY_USER, null)
            if (!json.isNullOrEmpty()) user = Gson().fromJson(json, UserVo::class.java)
        }
        return user
    }

    fun saveUserInfo(vo: UserVo?) {
        user = vo
        // Clearing stores an empty string, which getUserInfo skips through isNullOrEmpty, so no
        // user is read back.
        MMKV.defaultMMKV().encode(KEY_USER, if (vo == null) "" else Gson().toJson(vo))
    }

    /** True for a user registered before today. */
    fun isSecondDayOldUser(): Boolean {
        val vo = getUserInfo() ?: return false
        val today = Calendar.getInstance()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        // The bound is midnight today in the device's default time zone. A createTime of 0 or
        // below gives false, and so does any time from midnight on.
        return vo.createTime in 1 until today.timeInMillis
    }

    fun appOpenPoint() {
        BuryingPointManager.getInstance().onEvent("app_open", mapOf("userId" to getUserInfo()?.userId))
    }
}

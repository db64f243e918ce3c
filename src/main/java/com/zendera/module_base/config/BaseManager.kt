package com.zendera.module_base.config

import android.app.Application

/**
 * Module code reads the app's context, base URL and token here. Until init runs, the defaults of
 * BaseConstants answer, with no context.
 */
object BaseManager {

    private var callBack: BaseModuleCallBack = BaseConstants()

    fun init(callBack: BaseModuleCallBack, listener: NotifyCallBack?) {
        this.callBack = callBack
    }

    fun getApplicationContext(): Application? = callBack.applicationContext

    fun getBaseUrl(): String = callBack.baseUrl

    fun getToken(): String? = callBack.token
}

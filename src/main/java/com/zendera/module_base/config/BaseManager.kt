package com.zendera.module_base.config

import android.app.Application

/**
 * Module code reads the app's context, base URL and token here. Until init runs, the defaults of
 * BaseConstants answer, with no context.
 */
object BaseManager {

    private var callBack: BaseModuleCallBack = BaseConstants()

    var listener: NotifyCallBack? = null
        private set

    fun init(callBack: BaseModuleCallBack, listener: NotifyCallBack?) {
        this.callBack = callBack
        this.listener = listener
    }

    fun getApplicationContext(): Application? = callBack.applicationContext

    fun getBaseUrl(): String = callBack.baseUrl

    fun getToken(): String? = callBack.token
}

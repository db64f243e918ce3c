/*
 * Sends GET and POST calls through one OkHttp client whose interceptor adds headers to each
 * request. The Retrofit Api is built lazily and rebuilt when BaseManager's base URL changes. Both
 * send methods hand their Call to enqueue, which unwraps the envelope and posts data or failure to
 * the main thread.
 */
package com.zendera.module_base.retrofit

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zendera.module_base.config.BaseManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Requests to the server at BaseManager's base URL, with the token and sign headers. The server
 * answers {"code": 200, "msg": ..., "data": ...}; data reaches the Subscriber as its type argument,
 * any other code or a failed call reaches onAfterFailure, both on the main thread.
 */
object RetrofitRequest {

    private interface Api {
        @GET
        fun get(@Url path: String, @QueryMap params: Map<String, String>): Call<ResponseBody>

        @POST
        fun post(@Url path: String, @Body body: RequestBody): Call<ResponseBody>
    }

    private val gson = Gson()
    /**
     * The interceptor runs per request, so token and sign are read at send time. With no token,
     * the header is sent empty.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header("token", BaseManager.getToken() ?: "")
                .header("sign", Des.createSign())
                .build()
        )
    }.build()
    private var api: Api? = null
    private var apiUrl: String? = null

    @Synchronized
    private fun api(): Api {
        val url = BaseManager.getBaseUrl()
        // Rebuilds when the base URL differs from the one the cached Api was made for, as after
        // BaseManager.init swaps the callback. @Synchronized keeps two threads from building at
        // once.
        if (api == null || url != apiUrl) {
            api = Retrofit.Builder().baseUrl(url).client(client).build().create(Api::class.java)
            apiUrl = url
        }
        return api!!
    }

    fun <T> sendGetRequest(path: String, params: Map<String, *>, subscriber: Subscriber<T>) {
        // Each param value is sent as its toString text, so a null value goes out as "null".
        enqueue(api().get(path, params.mapValues { it.value.toString() }), subscriber)
    }

    fun <T> sendPostRequest(path: String, params: Map<String, *>, subscriber: Subscriber<T>) {
        enqueue(api().post(path, gson.toJson(params).toRequestBody("application/json".toMediaType())), subscriber)
    }

    private fun <T> enqueue(call: Call<ResponseBody>, subscriber: Subscriber<T>) {
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // Falls back to the error body on a non-success HTTP status, so an envelope
                    // sent with a 500 is still parsed for its code.
                    val body = (response.body() ?: response.errorBody())!!.string()
                    val json = JsonParser.parseString(body).asJsonObject
                    val code = json.get("code").asInt
                    if (code != 200) {
                        fail(code, json.get("msg")?.asString)
                        return
                    }
                    // subscriber.type is T, taken from the subclass's generic superclass. A
                    // missing data field gives null.
                    val data: T? = gson.fromJson(json.get("data"), subscriber.type)
                    Handler(Looper.getMainLooper()).post { subscriber.onResult(data) }
                } catch (e: Exception) {
                    // An unreadable body, non-JSON text or a missing code all report the HTTP
                    // status as the code.
                    fail(response.code(), e.message)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A failure with no HTTP response is reported with -1 as its code.
                fail(-1, t.message)
            }

            fun fail(code: Int, msg: String?) {
                Handler(Looper.getMainLooper()).post { subscriber.onAfterFailure(code, msg) }
            }
        })
    }
}

package app.auth

import O8.C_2

import P8.g_2

import Q8.a_2

import android.annotation.SuppressLint

import app.glide.options.AppOptions

import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.api.internal.APITokenInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

@SuppressLint("StaticFieldLeak")
object ApiClient {

    private lateinit var app:SiriusApplication
    private lateinit var interceptor: APITokenInterceptor
    private lateinit var okHttpClient:OkHttpClient
    /**
     * Assigned only in init. Reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var noInterceptorClient: OkHttpClient

    fun init(app:SiriusApplication, token:String) {
        this.app = app
        interceptor = APITokenInterceptor(token)
        // The extra header is added only when AppOptions reports a debug build.
        if (AppOptions.isDebug(app)) {
            interceptor.addHeader("Rd", "Android")
        }
        okHttpClient = OkHttpClient.Builder().run {
            b(30, TimeUnit.SECONDS)
            N(30, TimeUnit.SECONDS)
            L(30, TimeUnit.SECONDS)
            M()
            // Only okHttpClient carries the token interceptor. noInterceptorClient repeats the
            // other settings without it.
            a(interceptor)
            // Each client gets its own pool, which keeps up to 8 idle connections for 60 seconds.
            connectionPool(ConnectionPool(8, 60, TimeUnit.SECONDS))
            build()
        }
        noInterceptorClient = OkHttpClient.Builder().run {
            b(30, TimeUnit.SECONDS)
            N(30, TimeUnit.SECONDS)
            L(30, TimeUnit.SECONDS)
            M()
            connectionPool(ConnectionPool(8, 60, TimeUnit.SECONDS))
            build()
        }
    }

    fun createService(clazz: Class<*>, baseUrl:String): Any {
        // Needs init to have run first, or the lateinit interceptor throws. The base URL is
        // registered before the service is built.
        interceptor.addValidEndpoint(baseUrl)
        val retrofit = C_2.b_2().run {
            e(okHttpClient)
            b(a_2.c())
            a(g_2())
            c(baseUrl)
            d()
        }
        return retrofit.b(clazz)
    }

    fun updateToken(token:String) {
        // Every service from createService shares this one interceptor instance.
        interceptor.updateToken(token)
    }
}

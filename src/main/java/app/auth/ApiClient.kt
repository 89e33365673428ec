/*
 * Holds shared OkHttp clients and builds Retrofit services on them. init must run before
 * createService or updateToken, because those read lateinit fields that throw until it has set
 * them. Both clients use the same timeouts and pool settings, but only okHttpClient carries the
 * token interceptor, so services from createService send the token and noInterceptorClient does
 * not. updateToken changes the token on that one interceptor, so services that already exist use
 * the new token.
 */
package app.auth

import android.annotation.SuppressLint

import app.glide.options.AppOptions

import android.app.Application
import com.zenravan.im.android.core.api.internal.APITokenInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@SuppressLint("StaticFieldLeak")
object ApiClient {

    private lateinit var app:Application
    private lateinit var interceptor: APITokenInterceptor
    private lateinit var okHttpClient:OkHttpClient
    lateinit var noInterceptorClient: OkHttpClient

    fun init(app:Application, token:String) {
        this.app = app
        interceptor = APITokenInterceptor(token)
        // In debug builds the interceptor is also given an extra header.
        if (AppOptions.isDebug(app)) {
            interceptor.addHeader("Rd", "Android")
        }
        okHttpClient = OkHttpClient.Builder().run {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(interceptor)
            // Keeps up to 8 idle connections and drops each one after 60 seconds of idleness.
            connectionPool(ConnectionPool(8, 60, TimeUnit.SECONDS))
            build()
        }
        noInterceptorClient = OkHttpClient.Builder().run {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            connectionPool(ConnectionPool(8, 60, TimeUnit.SECONDS))
            build()
        }
    }

    fun <T> createService(clazz: Class<T>, baseUrl:String): T {
        // Registers each base URL with the interceptor, then builds a new Retrofit instance for
        // that URL.
        interceptor.addValidEndpoint(baseUrl)
        val retrofit = Retrofit.Builder().run {
            client(okHttpClient)
            addCallAdapterFactory(VoidCallAdapterFactory(RxJava2CallAdapterFactory.create()))
            addConverterFactory(GsonConverterFactory.create())
            baseUrl(baseUrl)
            build()
        }
        return retrofit.create(clazz)
    }

    fun updateToken(token:String) {
        interceptor.updateToken(token)
    }
}

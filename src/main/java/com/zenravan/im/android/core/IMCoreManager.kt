package com.zenravan.im.android.core

import android.app.Application
import com.zenravan.im.android.core.api.IMApi
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.IMDataBase
import com.zenravan.im.android.core.db.internal.IMDataBaseImp
import com.zenravan.im.android.core.fileloader.FileLoadModule
import com.zenravan.im.android.core.module.BaseModule
import com.zenravan.im.android.core.module.CommonModule
import com.zenravan.im.android.core.module.ContactModule
import com.zenravan.im.android.core.module.CustomModule
import com.zenravan.im.android.core.module.GroupModule
import com.zenravan.im.android.core.module.MessageModule
import com.zenravan.im.android.core.module.StorageModule
import com.zenravan.im.android.core.module.UserModule
import com.zenravan.im.android.core.module.internal.DefaultCommonModule
import com.zenravan.im.android.core.module.internal.DefaultContactModule
import com.zenravan.im.android.core.module.internal.DefaultCustomModule
import com.zenravan.im.android.core.module.internal.DefaultGroupModule
import com.zenravan.im.android.core.module.internal.DefaultMessageModule
import com.zenravan.im.android.core.module.internal.DefaultStorageModule
import com.zenravan.im.android.core.module.internal.DefaultUserModule
import com.zenravan.im.android.core.signal.SignalModule
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry point of the IM core: holds the modules, the logged-in user's database and the server
 * api, routes signals to the modules. Each value can be read as a property (Kotlin) or through its
 * getter.
 */
object IMCoreManager {

    private var mApp: Application? = null
    private var mDebug = false
    private var mUId = 0L
    private var mDb: IMDataBase? = null
    private var mImApi: IMApi? = null
    private var mCrypto: Crypto? = null
    private var mFileLoadModule: FileLoadModule? = null
    private var mSignalModule: SignalModule? = null
    private var mCommonModule: CommonModule = DefaultCommonModule()
    private var mUserModule: UserModule = DefaultUserModule()
    private var mContactModule: ContactModule = DefaultContactModule()
    private var mGroupModule: GroupModule = DefaultGroupModule()
    private var mMessageModule: MessageModule = DefaultMessageModule()
    private var mCustomModule: CustomModule = DefaultCustomModule()
    private val mStorageModule: StorageModule = DefaultStorageModule()
    private val mCacheMap = ConcurrentHashMap<String, IMCache>()

    @Volatile
    private var foreground = true

    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        mApp = app
        mDebug = debug
        AppUtils.instance().init(app)
    }

    @JvmStatic
    fun isInit(): Boolean = mApp != null

    @JvmStatic
    fun isDebug(): Boolean = mDebug

    val app: Application
        @JvmName("appValue") get() = getApp()

    @JvmStatic
    fun getApp(): Application = mApp ?: throw IllegalStateException("IMCoreManager.init has not run")

    val uId: Long
        @JvmName("uIdValue") get() = mUId

    @JvmStatic
    fun getUId(): Long = mUId

    /** The server time, as last told by the server and advanced locally since. */
    val severTime: Long
        @JvmName("severTimeValue") get() = getSeverTime()

    @JvmStatic
    fun getSeverTime(): Long = mCommonModule.getSeverTime()

    val imDataBase: IMDataBase
        @JvmName("imDataBaseValue") get() = getImDataBase()

    @JvmStatic
    fun getImDataBase(): IMDataBase = mDb ?: throw IllegalStateException("no IM user")

    val db: IMDataBase
        @JvmName("dbValue") get() = getImDataBase()

    @JvmStatic
    fun getDb(): IMDataBase = getImDataBase()

    val cacheMap: ConcurrentHashMap<String, IMCache>
        @JvmName("cacheMapValue") get() = mCacheMap

    @JvmStatic
    fun getCacheMap(): ConcurrentHashMap<String, IMCache> = mCacheMap

    /**
     * Keeps data under key, stamped with the server time at which it was stored.
     */
    @JvmStatic
    fun setCache(key: String, data: Any) {
        mCacheMap[key] = IMCache(getSeverTime(), data)
    }

    @JvmStatic
    fun <T> getCache(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return mCacheMap[key]?.data as? T
    }

    @JvmStatic
    fun setCrypto(crypto: Crypto) {
        mCrypto = crypto
    }

    @JvmStatic
    fun getCrypto(): Crypto? = mCrypto

    @JvmStatic
    fun setImApi(api: IMApi) {
        mImApi = api
    }

    @JvmStatic
    fun getImApi(): IMApi = mImApi ?: throw IllegalStateException("no IM api")

    @JvmStatic
    fun setFileLoadModule(module: FileLoadModule) {
        mFileLoadModule = module
    }

    @JvmStatic
    fun getFileLoadModule(): FileLoadModule = mFileLoadModule ?: throw IllegalStateException("no file load module")

    val signalModule: SignalModule
        @JvmName("signalModuleValue") get() = getSignalModule()

    @JvmStatic
    fun getSignalModule(): SignalModule = mSignalModule ?: throw IllegalStateException("no signal module")

    @JvmStatic
    fun setSignalModule(module: SignalModule) {
        mSignalModule = module
    }

    @JvmStatic
    fun getCommonModule(): CommonModule = mCommonModule

    @JvmStatic
    fun setCommonModule(module: CommonModule) {
        mCommonModule = module
    }

    val userModule: UserModule
        @JvmName("userModuleValue") get() = mUserModule

    @JvmStatic
    fun getUserModule(): UserModule = mUserModule

    @JvmStatic
    fun setUserModule(module: UserModule) {
        mUserModule = module
    }

    val contactModule: ContactModule
        @JvmName("contactModuleValue") get() = mContactModule

    @JvmStatic
    fun getContactModule(): ContactModule = mContactModule

    @JvmStatic
    fun setContactModule(module: ContactModule) {
        mContactModule = module
    }

    val groupModule: GroupModule
        @JvmName("groupModuleValue") get() = mGroupModule

    @JvmStatic
    fun getGroupModule(): GroupModule = mGroupModule

    @JvmStatic
    fun setGroupModule(module: GroupModule) {
        mGroupModule = module
    }

    val messageModule: MessageModule
        @JvmName("messageModuleValue") get() = mMessageModule

    @JvmStatic
    fun getMessageModule(): MessageModule = mMessageModule

    @JvmStatic
    fun setMessageModule(module: MessageModule) {
        mMessageModule = module
    }

    @JvmStatic
    fun getCustomModule(): CustomModule = mCustomModule

    @JvmStatic
    fun setCustomModule(module: CustomModule) {
        mCustomModule = module
    }

    @JvmStatic
    fun getStorageModule(): StorageModule = mStorageModule

    /**
     * Opens the user's database and the signal connection; the offline messages are synced once
     * the connection is up.
     */
    @JvmStatic
    fun initUser(uId: Long) {
        mUId = uId
        val db = IMDataBaseImp(getApp(), uId)
        db.open()
        mDb = db
        // Messages left "sending" by an earlier run can no longer complete.
        db.messageDao().resetSendingMsg(MsgSendStatus.Failed.value, MsgSendStatus.Success.value)
        mSignalModule?.connect()
    }

    /**
     * Logs the IM user out: closes the connection and the database and resets every module.
     */
    @JvmStatic
    fun shutdown() {
        mSignalModule?.disconnect("shutdown")
        allModules().forEach { it.reset() }
        mFileLoadModule?.reset()
        mDb?.close()
        mDb = null
        mUId = 0L
        mCacheMap.clear()
    }

    @JvmStatic
    fun updateAppStatus(foreground: Boolean) {
        this.foreground = foreground
        mSignalModule?.onAppStatusChange(foreground)
    }

    @JvmStatic
    fun isAppForeground(): Boolean = foreground

    /** Called by the signal module once its connection is open. */
    @JvmStatic
    fun onSignalConnected() {
        if (mUId == 0L || mImApi == null) return
        mMessageModule.syncOfflineMessages()
        mContactModule.syncContacts()
    }

    /**
     * Hands a signal to every module; each acts on the types it knows.
     */
    @JvmStatic
    fun onSignalReceived(type: Int, body: String) {
        for (module in allModules()) {
            try {
                module.onSignalReceived(type, body)
            } catch (e: Exception) {
                LLog.e("IMCoreManager", "signal $type in ${module.javaClass.simpleName}: $e")
            }
        }
    }

    private fun allModules(): List<BaseModule> =
        listOf(mCommonModule, mUserModule, mContactModule, mGroupModule, mMessageModule, mCustomModule)
}

/*
 * Builds the single process-wide WebRTC PeerConnectionFactory with a shared EGL context and a Java
 * audio device module, then tracks connected audio devices to route call audio. init must run
 * first, because it sets app and the lateinit fields that routeAudioTo and callers read. The
 * device callback runs on the main looper, keeps at most one device per type in devices, then asks
 * selectDefaultDevice to route. That call goes through routeAudioTo, which records selectedDevice,
 * before MatchManager is notified.
 */
package app.integration

import app.live.room.LiveRoomManager
import app.livecall.match.MatchManager
import com.zenravan.im.android.core.base.LLog
import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.Logging
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule

class WebRTCEngine {
    companion object {
        private var instance: WebRTCEngine? = null

        /**
         * Synchronized, so concurrent first calls create only one engine. The returned instance
         * still has no factory until init is called.
         */
        @Synchronized
        fun getInstance(): WebRTCEngine {
            if (instance == null) {
                instance = WebRTCEngine()
            }
            return instance as WebRTCEngine
        }
    }

    /**
     * Reading any of these before init throws UninitializedPropertyAccessException.
     */
    lateinit var factory: PeerConnectionFactory
    lateinit var eglBaseContext: EglBase.Context
    lateinit var audioDeviceModule: JavaAudioDeviceModule
    lateinit var app: Application
    
    // 维护的音频设备列表
    private val devices = ArrayList<AudioDeviceInfo>()
    
    // 获取排序后的音频设备列表
    fun getSortedDevices(): List<AudioDeviceInfo> {
        // Returns a new copy ordered by ascending type constant, for example earpiece 1, speaker
        // 2, wired headset 3. The backing list keeps its own order.
        return devices.sortedWith { o1, o2 ->
            o1.type.compareTo(o2.type)
        }
    }
    
    // 当前选中的音频设备
    var selectedDevice: AudioDeviceInfo? = null
        /**
         * Only routeAudioTo assigns a device here, and the removal callback clears it to null.
         */
        private set
    
    // Handler用于处理设备变化
    private val handler = Handler(Looper.getMainLooper())

    // Audio设备回调监听器
    private val deviceCallback = object : AudioDeviceCallback() {
        // Android also calls this once at registration with the devices already connected, which
        // seeds the list.
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            for (device in addedDevices) {
                LLog.d("LiveRTCEngineAudio", "add ${device.type} ${device.productName}")
                // 仅考虑常用输入/输出设备
                when (device.type) {
                    // Other types, such as the built-in microphone or HDMI, never enter devices.
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                    AudioDeviceInfo.TYPE_USB_HEADSET,
                    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
                    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                        // Removing by type before adding keeps one entry per type, so a
                        // reconnected headset replaces its old AudioDeviceInfo instead of being
                        // duplicated.
                        devices.removeAll { it.type == device.type }
                        devices.add(device)
                    }
                }
                devices.sortedWith { o1, o2 ->
                    o1.type.compareTo(o2.type)
                }
            }
            // After the whole batch is processed, the first device that is neither speaker nor
            // earpiece, if any, is routed.
            selectDefaultDevice()
            selectDefaultDevice()
            MatchManager.onRoomRecovered()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            for (device in removedDevices) {
                LLog.d("LiveRTCEngineAudio", "remove ${device.type} ${device.productName}")
                // Matching by type means removing one device drops the tracked entry of that type
                // even if it was a different instance.
                devices.removeAll { it.type == device.type }
                // Clearing the selection keeps selectedDevice from pointing at a device that is
                // gone. The following selectDefaultDevice may pick another one.
                if (selectedDevice?.type == device.type) {
                    selectedDevice = null
                }
                devices.sortedWith { o1, o2 ->
                    o1.type.compareTo(o2.type)
                }
            }
            selectDefaultDevice()
            selectDefaultDevice()
            MatchManager.onRoomRecovered()
        }
    }

    /**
     * Manual routing through AudioManager flags, used before Android 12 or when
     * setCommunicationDevice throws.
     */
    private fun applyRouting(dev: AudioDeviceInfo, audioManager: AudioManager) {
        when (dev.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                // SCO is started only when it is not already on, so a repeat route does not start
                // it twice.
                if (!audioManager.isBluetoothScoOn) {
                    audioManager.startBluetoothSco()
                    audioManager.isBluetoothScoOn = true
                }
                audioManager.setBluetoothScoOn(true)
            }
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> {
                // For every non-Bluetooth target, an active SCO link is stopped first so audio
                // leaves the Bluetooth headset.
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.setBluetoothScoOn(false)
                }
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
            }
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.setBluetoothScoOn(false)
                }
                // The speaker branch leaves the audio mode untouched and only turns the
                // speakerphone on.
                audioManager.isSpeakerphoneOn = true
            }
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.setBluetoothScoOn(false)
                }
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
            }
            else -> {
                if (audioManager.isBluetoothScoOn) {
                    audioManager.stopBluetoothSco()
                    audioManager.setBluetoothScoOn(false)
                }
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
            }
        }
    }

    fun init(app: Application) {
        this.app = app
        val libraryCallbacks = LibraryCallbacks()
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(app)
                .setInjectableLogger(libraryCallbacks, Logging.Severity.LS_INFO)
                .createInitializationOptions()
        // PeerConnectionFactory.initialize must precede the builder call below. The injected
        // logger receives library logs at INFO severity and above.
        PeerConnectionFactory.initialize(initializationOptions)

        val eglBase: EglBase = try {
            EglBase.create()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to EGL10 if creation fails.
            EglBase.createEgl10(EglBase.CONFIG_PLAIN)
        }

        eglBaseContext = eglBase.eglBaseContext
        val factoryOptions = PeerConnectionFactory.Options()
        // The two true flags enable the Intel VP8 encoder and H.264 High Profile, and share the
        // EGL context for hardware codecs.
        val encoderFactory = DefaultVideoEncoderFactory(eglBaseContext, true, true)
        val decoderFactory = DefaultVideoDecoderFactory(eglBaseContext)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .build()
        // Voice capture at 48 kHz with 16-bit PCM and stereo in and out, using the hardware echo
        // canceler and noise suppressor where the device has them.
        audioDeviceModule = JavaAudioDeviceModule.builder(app)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setAudioAttributes(audioAttributes)
            .setSampleRate(48000)
            .setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
            .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            .setUseLowLatency(true)
            .setUseStereoInput(true)
            .setUseStereoOutput(true)
            .createAudioDeviceModule()
        factory = PeerConnectionFactory.builder()
                .setOptions(factoryOptions)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .setAudioDeviceModule(audioDeviceModule)
                .createPeerConnectionFactory()
        // 注册 AudioDeviceCallback
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // If no AudioManager is returned, no callback is registered, devices stays empty and
        // nothing is routed automatically.
        audioManager?.registerAudioDeviceCallback(deviceCallback, handler)
    }

    // 选择默认设备 - 取第一个既不是扬声器也不是听筒的设备
    fun selectDefaultDevice() {
        // Picks in list order. For example, with [speaker, Bluetooth SCO, wired headset] it picks
        // Bluetooth SCO. With only the speaker and earpiece it routes nothing, and selectedDevice
        // stays as it was.
        val candidate = devices.firstOrNull {
            it.type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER && it.type != AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
        }

        candidate?.let { routeAudioTo(it) }
    }

    // 路由到选定设备
    fun routeAudioTo(device: AudioDeviceInfo) {
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.let {
            var applied = true
            // On Android 12 and later, the target must be found among
            // availableCommunicationDevices by type, because a listener-supplied instance is not
            // passed directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    val comm = it.availableCommunicationDevices.firstOrNull { d -> d.type == device.type }
                    // When no available device has that type, applied becomes false, so
                    // selectedDevice keeps its previous value.
                    applied = if (comm != null) it.setCommunicationDevice(comm) else false
                } catch (e: Exception) {
                    e.printStackTrace()
                    // communication device 设置异常时回退到手动路由
                    applyRouting(device, it)
                }
            } else {
                // 旧版本直接手动路由
                applyRouting(device, it)
            }
            // setCommunicationDevice returns false when the system rejects the device, so the
            // selection is recorded only on acceptance.
            if (applied) selectedDevice = device

        }
    }
}

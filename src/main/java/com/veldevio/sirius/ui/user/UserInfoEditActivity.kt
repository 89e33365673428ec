/*
 * Edits the signed-in user's profile on the UserVo held in userVo, which comes from saved instance
 * state or else from AppSession.userData.user. Each row's handler changes one field and then calls
 * refreshViews. The sex and date pickers write the field directly. Text fields go through
 * TextEditActivity via launcher, with editingField naming the target. Images go through the base
 * class's media flow, with uploadType naming the target. refreshViews redraws every row and
 * enables bioText, the save button, only while userVo differs from the session user in one of six
 * fields. saveUserInfo sends just the changed fields, and onUpdateSuccess stores the result in the
 * session, posts UserUpdate and closes the screen.
 */
package com.veldevio.sirius.ui.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EventType
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoReq
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoRes
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.text.TextEditActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import app.ui.dialog.ListBottomSheet
import app.push.ImageLoader
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.android.material.shape.ShapeAppearanceModel
import app.ui.binding.SettingsBinding5
import java.util.Calendar
import java.util.Locale

class UserInfoEditActivity : BaseMediaUploadActivity() {
    /**
     * getToolbar reads this, so it must be assigned before anything calls getToolbar, or the
     * uninitialized lateinit throws.
     */
    private lateinit var binding : SettingsBinding5
    /**
     * Shared by nickname and signature editing; editingField, as it stands when the result
     * arrives, decides which field receives the text.
     */
    private lateinit var launcher : ActivityResultLauncher<Intent>

    /**
     * The user being edited; when it is null, refreshViews draws nothing and saveUserInfo does
     * nothing.
     */
    private var userVo : UserVo? = null
    /**
     * Set by pickAvatar or pickBackground before the media dialog opens; it selects both the
     * directory returned by getUploadDirectory and the field onMediaUrlSelected writes.
     */
    private var uploadType : String = "user_avatar"
    /**
     * "nick" or "signature", set just before TextEditActivity is launched; with any other value
     * onTextEditResult keeps the text out of userVo.
     */
    private var editingField : String = ""

    override fun getMaxSelectCount(): Int? = 200
    /**
     * Follows uploadType, so avatar and background images are uploaded to different directories.
     */
    override fun getUploadDirectory(): String = uploadType
    override fun getToolbar(): Toolbar = binding.footer.toolbar
    override fun getTitleText(): String = ContextCompat.getString(this, R.string.profile_edit_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that getToolbar, which reads binding, works if the
        // base class calls it during its own onCreate.
        binding = SettingsBinding5.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity is started; every result is routed to onTextEditResult.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result : ActivityResult -> onTextEditResult(result) }
        setContentView(binding.root)

        // Saved state takes precedence over the session user, so edits not yet saved survive
        // recreation such as a rotation.
        userVo = savedInstanceState?.getParcelable<UserVo>("memoryUser")
            ?: AppSession.userData.user

        ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(48f), binding.avatar)
        binding.nameText.setGradientShape(intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK), floatArrayOf(48f, 48f, 48f, 48f), false)
        binding.itemThree.setShape(AppSession.theme.fillColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.itemThree.setIndicators(true, false)
        binding.itemFour.setShape(AppSession.theme.fillColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.itemFour.setIndicators(false, false)
        binding.itemTwo.setShape(AppSession.theme.fillColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.itemTwo.setIndicators(true, false)
        binding.itemOne.setShape(AppSession.theme.fillColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.itemOne.setIndicators(true, false)
        binding.itemFive.setShape(AppSession.theme.fillColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        binding.itemFive.setIndicators(true, false)
        binding.bioText.setTextColor(Color.WHITE)
        binding.bioText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
        // Every row handler ends in refreshViews; bioText is the save button.
        binding.header.setOnClickListener { pickAvatar() }
        binding.itemFour.setOnClickListener { showSexPicker() }
        binding.itemThree.setOnClickListener { editNickname() }
        binding.itemTwo.setOnClickListener { showBirthdayPicker() }
        binding.itemOne.setOnClickListener { pickBackground() }
        binding.itemFive.setOnClickListener { editSignature() }
        binding.bioText.setOnClickListener { saveUserInfo() }
        // Draws the starting values and sets the save button's state before any edit is made.
        refreshViews()
    }

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back.
        outState.putParcelable("memoryUser", userVo)
    }

    override fun onMediaUrlSelected(url : String) {
        // Writes the uploaded URL into the field chosen by the last pickAvatar or pickBackground
        // call; any other uploadType leaves userVo as it is but still redraws.
        if (uploadType == "user_avatar") userVo?.avatar = url
        else if (uploadType == "user_bg") userVo?.bgUrl = url
        refreshViews()
    }

    private fun refreshViews() {
        val currentUser = userVo ?: return
        val sexLabel : String
        val placeholderResId : Int
        // Only a sex equal to SexType.Women selects the women label and placeholder; null or any
        // other value falls to the man case.
        if (currentUser.sex?.toInt() == SexType.Women.value) {
            sexLabel = getString(R.string.profile_sex_women)
            placeholderResId = R.drawable.ic_sex_women_def
        } else {
            sexLabel = getString(R.string.profile_sex_man)
            placeholderResId = R.drawable.ic_sex_man_def
        }

        // Age is counted in whole years at the time from IMCoreManager.getSeverTime; a missing or
        // zero birthday shows "-".
        var ageStr = "-"
        val nowMs = IMCoreManager.getSeverTime()
        val birthDate = currentUser.birthday ?: 0L
        if (birthDate != 0L) {
            val nowCalendar = Calendar.getInstance().apply { timeInMillis = nowMs }
            val birthCalendar = Calendar.getInstance().apply { timeInMillis = birthDate }
            var age = nowCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)
            // Takes one year off while this year's birthday is still ahead. For example, a year
            // difference of 24, with today on day 61 and the birthday on day 167, gives 23.
            if (nowCalendar.get(Calendar.DAY_OF_YEAR) < birthCalendar.get(Calendar.DAY_OF_YEAR)) age -= 1
            // A birthday later than now would give a negative age, so it is shown as 0.
            age = if (age < 0) 0 else age
            ageStr = "$age" + ContextCompat.getString(this, R.string.profile_year_suffix)
        }

        val cv = AppUtils.dp2px(8f)
        IMImageLoader.displayImageUrl(binding.avatar, currentUser.avatar ?: "", placeholderResId)
        binding.itemThree.setContent(getString(R.string.profile_nickname_label), currentUser.nickname)
        // The count of remaining sex changes goes into the row label. The row's arrow shows only
        // while changes remain, which matches the early return in showSexPicker.
        val sexChangeCountValue = currentUser.sexRemainTimes ?: 0
        binding.itemFour.setContent(String.format(Locale.getDefault(), getString(R.string.profile_sex_value_format), sexChangeCountValue), sexLabel)
        binding.itemFour.setIndicators(sexChangeCountValue > 0, false)
        binding.itemTwo.setContent(getString(R.string.profile_birthday_label), ageStr)
        binding.itemOne.setContent(getString(R.string.profile_bg_label), "")
        // The background thumbnail is set only when a URL exists.
        currentUser.bgUrl?.let {
            val wd = AppUtils.dp2px(42f)
            binding.itemOne.setImage(wd, cv, it)
        }

        binding.itemFive.setContent(getString(R.string.profile_signature_label), currentUser.signature ?: "-")
        // The save button is left untouched when either user is missing
        val blankEnableTitleEnable = AppSession.userData.user.let { remoteUser ->
            val user = userVo
            // True when any of the six editable fields differs from the session user; a changed
            // nickname alone is enough to enable saving.
            if (remoteUser != null && user != null) {
                remoteUser.nickname != user.nickname || remoteUser.avatar != user.avatar
                        || remoteUser.birthday != user.birthday || remoteUser.bgUrl != user.bgUrl
                        || remoteUser.signature != user.signature || remoteUser.sex != user.sex
            } else null
        } ?: return
        // With a change, the button is fully opaque and takes taps; without one, it is dimmed to
        // half opacity and not clickable.
        if (blankEnableTitleEnable) {
            binding.bioText.alpha = 1f
            binding.bioText.isClickable = true
        } else {
            binding.bioText.alpha = 0.5f
            binding.bioText.isClickable = false
        }
    }

    fun pickAvatar() {
        // Set before the dialog opens so the uploaded URL lands in avatar.
        uploadType = "user_avatar"
        showMediaSourceDialog(this)
    }

    fun pickBackground() {
        uploadType = "user_bg"
        showMediaSourceDialog(this)
    }

    fun editNickname() {
        // Marks the field the text result is written to before TextEditActivity starts.
        editingField = "nick"
        val title= ContextCompat.getString(this, R.string.profile_nickname_label)
        val hint = userVo?.nickname ?: ""
        val intent = Intent(this, TextEditActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("placeholder", hint)
        intent.putExtra("maxCount", 12)
        launcher.launch(intent)
    }

    private fun editSignature() {
        editingField = "signature"
        val localUser = userVo
        val sign = localUser?.signature

        val title= ContextCompat.getString(this, R.string.profile_signature_label)
        val hint = sign ?: ""
        val intent = Intent(this, TextEditActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("placeholder", hint)
        intent.putExtra("maxCount", 12)
        launcher.launch(intent)
    }

    private fun showSexPicker() {
        val currentSexRemainTimes = userVo?.sexRemainTimes ?: 0
        // No picker is shown when no sex changes remain or when there is no user.
        if (currentSexRemainTimes <= 0) return

        val manLabel = this.getString(R.string.sex_man)
        val womenLabel = this.getString(R.string.sex_women)
        ListBottomSheet.Launcher.show(
            this,
            listOf(manLabel, womenLabel),
            null
        ) { value ->
            when (value) {
                // The callback receives the chosen label itself, so it is matched against the same
                // strings that were listed.
                manLabel -> {
                    userVo?.sex = SexType.Man.value
                    refreshViews()
                }
                womenLabel -> {
                    userVo?.sex = SexType.Women.value
                    refreshViews()
                }
            }
        }
    }

    private fun showBirthdayPicker() {
        val picker = DatePicker(this)
        // end holds January 1, 1971 and start holds the current moment. setRange below receives
        // end first, so the selectable range runs from 1971 up to now.
        val end = Calendar.getInstance().apply {
            set(Calendar.YEAR, 1971)
            set(Calendar.MONTH, Calendar.JANUARY)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time
        val start = Calendar.getInstance().time
        val currentBirthdayMs = userVo?.birthday ?: 0L
        // A missing or zero birthday opens the picker on today's date.
        val defaultDateMs = if (currentBirthdayMs == 0L) System.currentTimeMillis() else currentBirthdayMs
        val defaultDate = java.util.Date(defaultDateMs)
        picker.getWheelLayout().setDefaultValue(DateEntity.target(Calendar.getInstance().apply { time = defaultDate }));picker.getWheelLayout().setRange(DateEntity.target(Calendar.getInstance().apply { time = end }), DateEntity.target(Calendar.getInstance().apply { time = start }), null)
        // Picking a date only changes userVo; nothing is sent until saveUserInfo.
        picker.setOnDatePickedListener { y, m, d -> applyBirthday(y, m, d) }

        // Unselected wheel items use theme text color 1, and the selected item uses text color 2.
        picker.getWheelLayout().getYearWheelView().setTextColor(AppSession.theme.textColor(1));picker.getWheelLayout().getMonthWheelView().setTextColor(AppSession.theme.textColor(1));picker.getWheelLayout().getDayWheelView().setTextColor(AppSession.theme.textColor(1))
        picker.getWheelLayout().getYearWheelView().setSelectedTextColor(AppSession.theme.textColor(2));picker.getWheelLayout().getMonthWheelView().setSelectedTextColor(AppSession.theme.textColor(2));picker.getWheelLayout().getDayWheelView().setSelectedTextColor(AppSession.theme.textColor(2))

        picker.getOkView().setTextColor(AppSession.theme.textColor(1));picker.getOkView().text = this.getString(R.string.action_ok)
        picker.getTitleView().setTextColor(AppSession.theme.textColor(1));picker.getTitleView().text = this.getString(R.string.window_title)
        picker.getCancelView().setTextColor(AppSession.theme.textColor(1));picker.getCancelView().text = this.getString(R.string.action_cancel)

        picker.getHeaderView().setBackgroundColor(AppSession.theme.backgroundColor(1))
        picker.setBackgroundColor(AppSession.theme.fillColor(1))
        picker.show()
    }

    /**
     * The picker's month (1 to 12) goes into Calendar.MONTH, which is zero-based. The hour, minute and second of
     * the current moment are kept, so the stored timestamp carries today's time of day.
     */
    private fun applyBirthday(year : Int, month : Int, day : Int) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.DAY_OF_MONTH, day)
        val timestamp = cal.timeInMillis
        userVo?.birthday = timestamp
        // Recomputes the shown age and the save button's state from the new timestamp.
        refreshViews()
    }

    private fun onTextEditResult(result : ActivityResult) {
        // A cancelled edit, or a result without a "text" extra, leaves userVo unchanged and skips
        // the redraw.
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("text")?.let { value ->
                if (editingField == "nick") userVo?.nickname = value
                else if (editingField == "signature") userVo?.signature = value
                refreshViews()
            }
        }
    }

    fun saveUserInfo() {
        // Returns before the loading dialog is shown when either user is missing.
        val localUserFavor = AppSession.userData.user ?: return
        val currentFaviorUser = userVo ?: return

        // Only fields that differ from the stored user are sent
        val newNickName = if (localUserFavor.nickname != currentFaviorUser.nickname) currentFaviorUser.nickname else null
        val newAvatar = if (localUserFavor.avatar != currentFaviorUser.avatar) currentFaviorUser.avatar else null
        val newBirthday = if (localUserFavor.birthday != currentFaviorUser.birthday) currentFaviorUser.birthday else null
        val newBgUrl = if (localUserFavor.bgUrl != currentFaviorUser.bgUrl) currentFaviorUser.bgUrl else null
        val newSignature = if (localUserFavor.signature != currentFaviorUser.signature) currentFaviorUser.signature else null
        val newSex = if (localUserFavor.sex != currentFaviorUser.sex) currentFaviorUser.sex else null
        // 显示加载圈
        showLoadingDialog()
        // Changed fields are passed by position, and unchanged ones are null. The fifth and sixth
        // arguments are null and 0 on every save.
        val req = UpdateBasisInfoReq(newNickName, newAvatar, newBirthday, newSex, null, 0, newBgUrl, newSignature)
        val subscriber = UserInfoUpdateSubscriber(this)
        AppSession.userApi.updateBasisInfo(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    fun onUpdateSuccess(res: UpdateBasisInfoRes) {
        val user = userVo ?: return
        // The server's remaining count of sex changes replaces the local one before the user is
        // stored, so the next visit shows the updated limit.
        user.sexRemainTimes = res.sexRemainTimes
        // Stores the edited user as the session user, then notifies UserUpdate listeners with it
        // and closes the screen.
        AppSession.userData.saveLogin(null, user)
        XEventBus.post(EventType.UserUpdate.value, user)
        finish()
    }

    companion object {
        /** TextEditActivity's result for the field being edited. */
        @JvmStatic
        fun onTextEditResult(activity: UserInfoEditActivity, result: ActivityResult) = activity.onTextEditResult(result)

        /** The signature row: edits the user's signature. */
        @JvmStatic
        fun editSignature(activity: UserInfoEditActivity) {
            activity.editSignature()
        }
    }
}

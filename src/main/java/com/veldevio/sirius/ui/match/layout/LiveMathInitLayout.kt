/*
 * Shows the setup panel for a random live chat: a looping animation, a themed title, and two
 * setting rows that let the user pick the chat type and the partner gender from bottom sheets.
 * Each row opens a list, and the chosen label is mapped back to an index in genderIndex or
 * selectedIndex. A refresh method then rewrites the row text from that index. Both indexes are
 * read-only from outside and change only through those two dialogs.
 */
package com.veldevio.sirius.ui.match.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.AppSession
import com.veldevio.sirius.R
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import app.ui.binding.SettingsBinding7
import app.ui.dialog.ListBottomSheet
import com.airbnb.lottie.RenderMode

class LiveMathInitLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = SettingsBinding7.bind(LayoutInflater.from(context).inflate(R.layout.layout_live_random_chat_init, this, true))

    // genderIndex: 0 - all, 1 - man, 2 - woman
    // selectedIndex: 0 - video chat, 1 - voice chat
    var genderIndex = 0
        private set

    var selectedIndex = 0
        private set

    init {
        val textView = binding.titleText
        textView.setShapeWithStroke(AppSession.theme.backgroundColor(1), AppSession.theme.tintColor(), 2, floatArrayOf(24f, 24f, 24f, 24f))
        textView.setTextColor(AppSession.theme.tintColor())

        val animationView = binding.animationView
        animationView.setAnimation(R.raw.live_random_chat_init)
        animationView.setRenderMode(RenderMode.HARDWARE)
        // Int.MAX_VALUE repeats keep the animation looping; setVisibility pauses and resumes it.
        animationView.setRepeatCount(Int.MAX_VALUE)
        animationView.playAnimation()

        binding.secondSetting.setIndicatorsVisible(true, true)
        binding.secondSetting.setOnClickListener {
            showGenderDialog()
        }

        binding.firstSetting.setIndicatorsVisible(true, true)
        binding.firstSetting.setOnClickListener {
            showOptionDialog()
        }

        // An empty listener makes the title clickable, so taps on it are taken and do nothing.
        textView.setOnClickListener { }
        // Both rows are filled here so they show the defaults, all genders and video chat, before
        // any dialog is used.
        refreshGenderText()
        refreshOptionText()
    }

    /**
     * Any state other than VISIBLE, whether INVISIBLE or GONE, pauses the endless animation, and
     * becoming visible again restarts it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) {
            binding.animationView.pauseAnimation()
        } else {
            binding.animationView.playAnimation()
        }
    }

    fun showOptionDialog() {
        val androidVideoChat = context.getString(R.string.live_random_chat_video)
        val androidVoiceChat = context.getString(R.string.live_random_chat_voice)
        val options = listOf(
            androidVideoChat,
            androidVoiceChat,
        )
        // The current selectedIndex preselects the row. The picked label is compared only with the
        // video label, so any other answer becomes voice, index 1.
        ListBottomSheet.Launcher.show(context, options, selectedIndex) {
            selectedIndex = if (it == androidVideoChat) 0 else 1
            refreshOptionText()
        }
    }

    private fun showGenderDialog() {
        val androidMan = context.getString(R.string.live_nav_title_man_right)
        val androidWoman = context.getString(R.string.live_gender_woman)
        val androidAll = context.getString(R.string.live_gender_all)
        val options = listOf(
            androidAll,
            androidMan,
            androidWoman,
        )

        // The preselected row is found by matching genderIndex against SexType.Man.value and
        // SexType.Women.value; any other value preselects "all" at index 0.
        var defaultIndex = when (genderIndex) {
            SexType.Man.value -> 1
            SexType.Women.value -> 2
            else -> 0
        }
        ListBottomSheet.Launcher.show(context, options, defaultIndex) {
            // Labels map back by text: the man label gives 1, the woman label 2, and anything else
            // 0, which refreshGenderText then shows.
            genderIndex = when(it) {
                androidMan -> 1
                androidWoman -> 2
                else -> 0
            }
            refreshGenderText()
        }
    }

    /**
     * Index 0 shows the video label and every other value the voice label, under the same chat
     * type title.
     */
    private fun refreshOptionText() {
        if (selectedIndex == 0) {
            binding.firstSetting.setContent(context.getString(R.string.live_random_chat_type), context.getString(R.string.live_random_chat_video))
        } else {
            binding.firstSetting.setContent(context.getString(R.string.live_random_chat_type), context.getString(R.string.live_random_chat_voice))
        }
    }

    private fun refreshGenderText() {
        when(genderIndex) {
            1 -> {
                binding.secondSetting.setContent(context.getString(R.string.live_user_gender), context.getString(R.string.live_nav_title_man_right))
            }
            2 -> {
                binding.secondSetting.setContent(context.getString(R.string.live_user_gender), context.getString(R.string.live_gender_woman))
            }
            else -> {
                binding.secondSetting.setContent(context.getString(R.string.live_user_gender), context.getString(R.string.live_gender_all))
            }
        }
    }
}

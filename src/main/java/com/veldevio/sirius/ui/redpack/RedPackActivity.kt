/*
 * Shows one red pack passed as the "redPackVo" extra: its title, its creator, and either the
 * amount the user received or a status text. Its list of receive records is loaded with
 * getRedPackDetail into a FenteViaAdapter. The companion extensions end the list refresh and then
 * either fill the adapter or show the error, and tapping the creator area opens that user's
 * profile preview.
 */
package com.veldevio.sirius.ui.redpack

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.redpack.vo.QueryRedPackReceivedRecordRes
import com.veldevio.sirius.repository.api.redpack.vo.RedPackVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.RxTransform
import fentevia.FenteViaAdapter
import theme.ResourceProvider
import app.ui.binding.RedPackOwnerBinding

class RedPackActivity : BaseActivity() {
    private lateinit var binding: RedPackOwnerBinding

    object Launcher {
        /**
         * The extra key must match the one read by getRedPackFromIntent.
         */
        fun start(context: Context, redPackVo: RedPackVo) {
            Intent(context, RedPackActivity::class.java).apply {
                putExtra("redPackVo", redPackVo)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun getBackIcon(): Drawable? {
        return (AppSession.darkTheme as ResourceProvider).drawable(R.drawable.ic_back)
    }

    override fun getToolbar(): Toolbar {
        return binding.titleBar.toolbar
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set before super.onCreate because getToolbar dereferences the lateinit
        // binding.
        binding = RedPackOwnerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.root.setBackgroundColor(AppSession.theme.tintColor())

        (AppSession.darkTheme as ResourceProvider).color(1).also {
            binding.countText.setTextColor(it)
        }
        binding.recyclerView.setBackgroundColor(AppSession.theme.color(2))

        val adapter = FenteViaAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))

        // The detail request is made only when both the extra and its id are non-null. Otherwise
        // the list stays empty.
        getRedPackFromIntent()?.id?.let {
            val subscriber = RedPackReceivedRecordSubscriber(this)
            val source = AppSession.redPackApi.getRedPackDetail(it)
                .compose(RxTransform.flowableToMain())
            source.subscribe(subscriber)
            addSubscriber(subscriber)
        }

        binding.redPackLayout.setOnClickListener { openCreator() }

        // Each call to getRedPackFromIntent reads the extra from the intent again.
        getRedPackFromIntent()?.let { redPackVo ->
            binding.countText.text = redPackVo.title
            redPackVo.creator?.let {
                binding.redPackLayout.bindUser(it)
            }

            // 设置领取金额
            redPackVo.myCoins?.let {
                binding.nameText.setTextColor(Color.parseColor("#FFC107")) // 改成金黄色
                binding.nameText.text = it.toString()
                // This return leaves onCreate entirely, so when myCoins is present the status text
                // and the theme colour below are skipped and the gold colour stays.
                return
            }

            // Status 2 shows the received text. Status 1 and any other value, for example 0, show
            // the finished text.
            when (redPackVo.status) {
                1 -> {
                    binding.nameText.text = getString(R.string.status_red_pack_finished)
                }
                2 -> {
                    binding.nameText.text = getString(R.string.status_red_pack_received)
                }
                else -> {
                    binding.nameText.text = getString(R.string.status_red_pack_finished)
                }
            }

            binding.nameText.setTextColor((AppSession.darkTheme as ResourceProvider).color(1))
        }
    }

    private fun getRedPackFromIntent(): RedPackVo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("redPackVo", RedPackVo::class.java)
        } else intent.getParcelableExtra("redPackVo")
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun RedPackActivity.onQueryRecordsFailed(e: Throwable?) {
            // The refresh is ended on both the failure and success paths. A null error ends it
            // without showing any message.
            binding.recyclerView.finishRefresh(true)
            if (e != null) {
                showErrorMessage(e)
            }
        }

        @JvmStatic
        fun RedPackActivity.onQueryRecordsSucceeded(res: QueryRedPackReceivedRecordRes) {
            binding.recyclerView.finishRefresh(true)
            // If the adapter is not a FenteViaAdapter, the records are dropped.
            val recordAdapter = binding.recyclerView.getAdapter() as? FenteViaAdapter ?: return
            recordAdapter.setData(res.records)
        }

        @JvmStatic
        fun RedPackActivity.openCreator() {
            // Nothing happens when there is no red pack or no creator. The profile screen is told
            // not to refresh the user.
            getRedPackFromIntent()?.creator?.let {
                Intent(this, UserInfoPreviewActivity::class.java).apply {
                    putExtra("userVo", it)
                    putExtra("needRefreshUser", false)
                }.also {
                    startActivity(it)
                }
            }
        }
    }
}

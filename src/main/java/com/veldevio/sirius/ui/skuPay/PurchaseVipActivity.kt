/*
 * Shows the signed-in user's VIP state from AppSession.userData in the toolbar subtitle and lists
 * the "vip" products from the pay API through a PayProductAdapter whose lambda calls buy. buy
 * opens a loading dialog, creates an order for the product and answers with a paid or unpaid
 * toast. The subtitle is set once in onCreate and is not redrawn after an order.
 */
package com.veldevio.sirius.ui.skuPay

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ui.binding.RefreshListBinding6
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.pay.vo.PayOrderReq
import com.veldevio.sirius.repository.api.pay.vo.PayOrderRes
import com.veldevio.sirius.repository.api.pay.vo.PayProductVo
import com.veldevio.sirius.repository.api.pay.vo.QueryPayProductsRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.RxTransform
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Buy VIP: the account's VIP state (toolbar subtitle) and the VIP plans the pay API sells; a tap on a plan opens
 * an order for it. VIP is granted by the backend once the store has taken the payment; an unpaid order says so
 * and grants nothing.
 */
class PurchaseVipActivity : BaseActivity() {

    private lateinit var binding: RefreshListBinding6
    private val adapter = PayProductAdapter { buy(it) }

    override fun getTitleText(): String? = getString(R.string.purchase_vip_title)

    override fun getToolbar(): Toolbar? = binding.headerBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // getToolbar reads binding, so it is inflated before super.onCreate.
        binding = RefreshListBinding6.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.disableLoadMore()
        showVipState()
        queryProducts()
    }

    private fun showVipState() {
        val user = AppSession.userData.user
        // Only a positive vipLevel counts as VIP; a missing user counts as 0, so user!! below
        // cannot fail.
        binding.headerBar.toolbar.subtitle = if ((user?.vipLevel ?: 0) > 0) {
            val format = SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getAppLocale())
            // vipExpired goes through Date(long), which takes milliseconds since the epoch, and is
            // printed as year-month-day in the app's locale.
            getString(R.string.vip_until_format, format.format(Date(user!!.vipExpired)))
        } else {
            getString(R.string.current_not_crrent_vip_title)
        }
    }

    private fun queryProducts() {
        val subscriber = object : BaseSubscriber<QueryPayProductsRes>() {
            override fun onNext(t: QueryPayProductsRes?) {
                adapter.setData(t?.products.orEmpty())
                // A null response, a null list or an empty list all show the empty state.
                binding.recyclerView.setEmptyVisible(t?.products.isNullOrEmpty())
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let { showErrorMessage(it) }
            }
        }
        AppSession.payApi.queryProducts("vip").compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun buy(product: PayProductVo) {
        showLoadingDialog()
        val subscriber = object : BaseSubscriber<PayOrderRes>() {
            override fun onNext(t: PayOrderRes?) {
                // The dialog opened in buy is closed in both onNext and onError.
                dismissLoading(this@PurchaseVipActivity)
                // Only paid == true counts as paid; a null response or null flag shows the unpaid
                // message.
                showToastByResId(if (t?.paid == true) R.string.purchase_paid else R.string.purchase_unpaid)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                dismissLoading(this@PurchaseVipActivity)
                e?.let { showErrorMessage(it) }
            }
        }
        AppSession.payApi.createOrder(PayOrderReq(product.id)).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }
}

package com.veldevio.sirius.ui.skuPay

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.forwarding.WalletSubscriber
import app.ui.binding.RefreshListBinding6
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.pay.vo.PayOrderReq
import com.veldevio.sirius.repository.api.pay.vo.PayOrderRes
import com.veldevio.sirius.repository.api.pay.vo.PayProductVo
import com.veldevio.sirius.repository.api.pay.vo.QueryPayProductsRes
import com.veldevio.sirius.repository.api.user.vo.QueryUserWalletRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

/**
 * Buy coins: the coin balance (toolbar subtitle) and the coin packs the pay API sells; a tap on a pack opens an
 * order for it. The coins are credited by the backend once the store has taken the payment, so the balance is
 * queried again after each order; an unpaid order says so and credits nothing. A tap on the bar opens the coin
 * records (CoinRecordActivity).
 */
class PurchaseCoinActivity : BaseActivity() {

    private lateinit var binding: RefreshListBinding6
    private val adapter = PayProductAdapter { buy(it) }

    override fun getTitleText(): String? = getString(R.string.purchase_coin_title)

    override fun getToolbar(): Toolbar? = binding.headerBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RefreshListBinding6.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.disableLoadMore()
        binding.headerBar.toolbar.setOnClickListener { startActivity(Intent(this, CoinRecordActivity::class.java)) }
        showBalance()
        queryWallet()
        queryProducts()
    }

    private fun showBalance() {
        val golds = AppSession.userData.userWallet?.let { it.golds + (it.signGolds ?: 0L) } ?: 0L
        binding.headerBar.toolbar.subtitle = getString(R.string.coin_balance_format, golds.toString())
    }

    private fun queryWallet() {
        val subscriber = object : BaseSubscriber<QueryUserWalletRes>() {
            override fun onNext(t: QueryUserWalletRes?) {
                // Stored and posted as everywhere else (RefreshMyWallet), then shown here.
                t?.let { WalletSubscriber(0).onNext(it) }
                showBalance()
            }
        }
        AppSession.userApi.queryWallet().compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun queryProducts() {
        val subscriber = object : BaseSubscriber<QueryPayProductsRes>() {
            override fun onNext(t: QueryPayProductsRes?) {
                adapter.setData(t?.products.orEmpty())
                binding.recyclerView.setEmptyVisible(t?.products.isNullOrEmpty())
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let { showErrorMessage(it) }
            }
        }
        AppSession.payApi.queryProducts("coin").compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun buy(product: PayProductVo) {
        showLoadingDialog()
        val subscriber = object : BaseSubscriber<PayOrderRes>() {
            override fun onNext(t: PayOrderRes?) {
                dismissLoading(this@PurchaseCoinActivity)
                showToastByResId(if (t?.paid == true) R.string.purchase_paid else R.string.purchase_unpaid)
                queryWallet()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                dismissLoading(this@PurchaseCoinActivity)
                e?.let { showErrorMessage(it) }
            }
        }
        AppSession.payApi.createOrder(PayOrderReq(product.id)).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }
}

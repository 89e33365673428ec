/*
 * Shows an auction's start price, its current price and a status line that counts down while the
 * auction is running. A java.util.Timer schedules a PriceTimerTask on this view with no delay and
 * a 1000 ms period. The timer is cancelled on detach and recreated on attach when none exists.
 * refreshStatus reads the bound AuctionVo, writes the status text and then advances its
 * elapsedTime by 1000, so the countdown depends on the same auction object being kept and mutated
 * between calls.
 */
package com.veldevio.sirius.ui.auction.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.zenravan.im.android.core.base.utils.DateUtils
import app.ui.binding.ItemStatsBinding2
import java.util.Timer

class AuctionPriceLayout:LinearLayout{
    private val binding = ItemStatsBinding2.bind(LayoutInflater.from(context).inflate(R.layout.item_stats_2, this, true))
    private var auction: AuctionVo? = null
    private var timer: Timer? = null

    constructor(context: Context,attrs: AttributeSet): super(context,attrs){
        TextStyles.applyStyle(1, binding.fourthText)
        binding.thirdText.setTextColor(AppSession.theme.tintColor())
        TextStyles.applyStyle(1, binding.secondText)
        binding.firstText.setTextColor(AppSession.theme.tintColor())
        TextStyles.applyStyle(1, binding.sixthText)
        binding.fifthText.setTextColor(AppSession.theme.tintColor())
        // The timer starts in the constructor, so the task runs even before the view is attached.
        // onAttachedToWindow skips creating a second timer while this one is set.
        timer = Timer()
        timer?.schedule(PriceTimerTask(this),0,1000)
    }

    fun bindAuction(auction:AuctionVo){
        this.auction = auction
        binding.run {
            thirdText.text = auction.startPrice.toString()
            // A current price of zero or below is shown as a placeholder string instead of a
            // number.
            if (auction.currentPrice <= 0){
                firstText.text = context.getString(R.string.app_price_no)
            }else{
                firstText.text = auction.currentPrice.toString()
            }
        }
    }

    companion object{

        fun refreshStatus(layout: AuctionPriceLayout){
            val binding = layout.binding
            // Returns early until bindAuction has supplied an auction, so earlier calls change
            // nothing and advance no time.
            val auction = layout.auction?:return
            when(auction.status){
                1->{
                    // Example: endTime − startTime = 65000 and elapsedTime = 0 gives 65 s. After
                    // 65 calls elapsedTime reaches 65000, remainSec is 0 and the closed text
                    // shows. Integer division drops the remainder, so 999 ms left already counts
                    // as closed.
                    val remainTime = auction.endTime-auction.startTime-auction.elapsedTime
                    val remainSec = remainTime/1000
                    if(remainSec>0){
                        binding.fifthText.text = DateUtils.secondToDuration(remainSec.toInt())
                    }else{
                        binding.fifthText.text = layout.context.getString(R.string.text_auction_closed)
                    }

                }
                2->{
                    binding.fifthText.text = layout.context.getString(R.string.text_auction_closed)
                }
                3->{
                    binding.fifthText.text = layout.context.getString(R.string.text_auction_sold)
                }
                4->{
                    binding.fifthText.text = layout.context.getString(R.string.text_auction_unsold)
                }
            }
            // Runs for every status, including those not matched above, which leave the text as it
            // was.
            auction.elapsedTime = auction.elapsedTime+1000
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (timer == null) {
            timer = Timer()
            timer?.schedule(PriceTimerTask(this),0,1000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is created again when the view is reattached.
        timer?.cancel()
        timer = null
    }
}

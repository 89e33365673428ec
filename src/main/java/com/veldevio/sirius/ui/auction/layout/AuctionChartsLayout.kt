/*
 * Shows an auction entity as two read-only charts inflated from one layout: a bar chart of its
 * per-day values and a radar chart of its named attribute values. The init block sets the styling
 * once. It turns off touch, zoom, legends and grid lines and takes colors from AppSession.theme,
 * so bind only has to build data sets and redraw. Each call to bind replaces the data of whichever
 * chart gets a non-null map and leaves the other chart as it was.
 */
package com.veldevio.sirius.ui.auction.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.AppSession
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.AuctionEntityVo
import app.ui.binding.ChartPairBinding

class AuctionChartsLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = ChartPairBinding.bind(LayoutInflater.from(context).inflate(R.layout.chart_pair, this, true))
    private var auctionEntity:AuctionEntityVo? = null
    init {
        binding.radarChart.let {
            it.setTouchEnabled(false)
            it.setRotationEnabled(false)
        }
        binding.barChart.let {
            it.setTouchEnabled(false)
            it.setScaleEnabled(false)
            it.setPinchZoom(false)
            it.setDrawGridBackground(false)
            it.setDrawBarShadow(false)
        }
        binding.radarChart.legend.setEnabled(false)
        binding.barChart.legend.setEnabled(false)

        binding.radarChart.setWebColor(AppSession.theme.color(2))
        binding.radarChart.setWebColorInner(AppSession.theme.color(2))
        binding.radarChart.setWebLineWidth(1f)
        binding.radarChart.setWebLineWidthInner(1f)
        binding.radarChart.setWebAlpha(100)
        binding.radarChart.let {
            // Granularity 1 keeps to one label per whole x step. That matches the integer x
            // positions bind assigns, so each index shows exactly one label from the index
            // formatter.
            it.xAxis.run {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                setYOffset(5f)
                setGranularityEnabled(true)
                setGranularity(1f)
                setAvoidFirstLastClipping(true)
                setCenterAxisLabels(false)
                setTextColor(AppSession.theme.color(1))
            }
            it.yAxis.setTextColor(AppSession.theme.color(2))
            // A transparent description text hides the radar chart's description, while the bar
            // chart disables its description outright below.
            it.description.setTextColor(Color.TRANSPARENT)
        }
        binding.barChart.let {
            it.axisLeft.run {
                setDrawGridLines(false)
                setTextColor(AppSession.theme.color(2))
            }
            it.axisRight.setEnabled(false)
            it.xAxis.run {
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setDrawLabels(true)
                setYOffset(0f)
                setGranularityEnabled(true)
                setGranularity(1f)
                setAvoidFirstLastClipping(true)
               setCenterAxisLabels(false)
                setTextColor(AppSession.theme.color(1))
            }
            it.description.setEnabled(false)
            // Fit bars pads the x range by half a bar width at each end, so the bars at the first
            // and last index are not cut off.
            it.setFitBars(true)

        }

    }

    /**
     * Stores the entity and rebuilds the charts from it. A null dayValueMap or valueMap skips that
     * chart, so data from an earlier bind stays on screen.
     */
    fun bind(auctionEntity: AuctionEntityVo){
        this.auctionEntity = auctionEntity
        var data = auctionEntity.dayValueMap
        if (data != null) {
            val entries: MutableList<BarEntry> = ArrayList<BarEntry>()
            val labels: MutableList<String> = ArrayList()
            var count: Float = 0f
            // Entries get x = 0, 1, 2… in the map's iteration order, and the label list is filled
            // in step, so axis index n names entry n. For example, {"A"→5, "B"→8} gives bars (0,5)
            // and (1,8) labelled A and B.
            for (entry in data.entries) {
                val label: String = entry.key
                val value: Long = entry.value
                labels.add(label)
                val barEntry = BarEntry(count,value.toFloat())
                entries.add(barEntry)
                count += 1f

            }
            // 创建柱状图数据集
            val dataSet = BarDataSet(entries, context.getString(R.string.app_label_price))
            dataSet.setColor(AppSession.theme.tintColor()) // 设置柱状图颜色
            // 创建柱状图数据对象
            val barData = BarData(dataSet)
            // A width of 0.5 leaves half of each unit x slot empty between neighbouring bars.
            barData.setBarWidth(0.5f)
            binding.barChart.setData(barData)
            val xAxis: XAxis = binding.barChart.xAxis
            xAxis.setValueFormatter(IndexAxisValueFormatter(labels)) // 设置X轴标签数据
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawAxisLine(false)
            xAxis.setCenterAxisLabels(false)
            xAxis.setTextColor(AppSession.theme.color(2))
            // notifyDataSetChanged recomputes the axis ranges for the new data before invalidate
            // asks for a redraw.
            binding.barChart.notifyDataSetChanged()
            binding.barChart.invalidate() // 刷新图表
        }

        auctionEntity?.valueMap?.let {
            val entries: MutableList<RadarEntry> = java.util.ArrayList<RadarEntry>()
            val labels: MutableList<String> = java.util.ArrayList()
            // RadarEntry carries no x value, and the radar chart places points by list index.
            // Labels must therefore be added in the same order as entries, so that each spoke gets
            // its own key.
            for ((key, value) in it) {
                labels.add(key)
                entries.add(RadarEntry(value.toFloat()))
            }
            val dataSet = RadarDataSet(entries, context.getString(R.string.app_label_attr))
            dataSet.setColor(AppSession.theme.tintColor())
            dataSet.setFillColor(AppSession.theme.tintColor())

            dataSet.setDrawFilled(true)
            dataSet.setDrawHighlightCircleEnabled(true)
            dataSet.setHighlightCircleStrokeColor(Color.parseColor("#2aa515"))
            dataSet.setDrawValues(false)
            val data = RadarData(dataSet)
            binding.radarChart.setData(data)
            val xAxis: XAxis = binding.radarChart.xAxis
            xAxis.setValueFormatter(IndexAxisValueFormatter(labels))
            xAxis.setTextColor(AppSession.theme.color(2))
            binding.radarChart.invalidate()
        }

    }
}

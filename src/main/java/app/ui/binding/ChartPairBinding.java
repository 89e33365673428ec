package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 雷达图 + 柱状图组合 ViewBinding 封装。
 *
 * <p>
 * 负责绑定雷达图与柱状图两个组件视图。
 * </p>
 */
public final class ChartPairBinding {

	/** 雷达图视图 */
	@NonNull public final RadarChart radarChart;
	/** 柱状图视图 */
	@NonNull public final BarChart barChart;

	/**
	 * 构造方法。
	 *
	 * @param barChart 柱状图
	 * @param radarChart 雷达图
	 */
	private ChartPairBinding(@NonNull BarChart barChart, @NonNull RadarChart radarChart) {
		// Parameters come bar chart first and radar chart second, the reverse of the field order.
		// The distinct types keep callers from swapping them.
		this.barChart = barChart;
		this.radarChart = radarChart;
	}

	/**
	 * 将 View 树中的图表控件绑定为强类型字段。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
	public static ChartPairBinding bind(@NonNull View view) {
		var id = R.id.barChart;
		var barChart = (BarChart) ViewFinder.findView(id, view);
		if (barChart != null) {
			id = R.id.radarChart;
			var radarChart = (RadarChart) ViewFinder.findView(id, view);
			if (radarChart != null) {
				// 校验根布局类型
				var rootView = (LinearLayout) view;
				return new ChartPairBinding(barChart, radarChart);
			}
		}
		// Names the first chart that was not found. The bar chart is checked before the radar
		// chart.
		var missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Applies one easing curve separately inside each span between consecutive key x positions, so a
 * time fraction is eased within its own span rather than across the whole range. getInterpolation
 * finds the first span holding the input, rescales the input to 0..1 within that span, runs the
 * curve and scales the result back into the span. With fewer than two points, or when no span
 * holds the input, the curve is applied to the raw input. The two factories fix the curve first
 * and then set the key points.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * 继承自android.view.animation.Interpolator，实现可以分段实现两个关键点位之间的动画，因此实现的是自定义的keyframes动画
 */
public final class PathSegmentInterpolator implements Interpolator {

    /**
     * Spans only match where a point is not greater than the next one, so a descending pair is
     * never chosen.
     */
    private float[] keyPoints;

    /**
     * Curve used inside each span, and on the raw input when no span matches.
     */
    private PathInterpolator pathInterpolator;

    /**
     * 构造器。
     *
     * @param pathInterpolator 实现速度变幻的PathInterpolator
     * @param keyPoints        关键点的x轴位置
     */
    public PathSegmentInterpolator(final PathInterpolator pathInterpolator, final float... keyPoints) {
        this.pathInterpolator = pathInterpolator;
        this.keyPoints = keyPoints;
    }

    /**
     * 构造一个具有渐入渐出效果的PathSegmentInterpolator。
     *
     * @return 生成的PathSegmentInterpolator
     */
    public static PathSegmentInterpolator easeInOut(final float... keyPoints) {
        final PathSegmentInterpolator interpolator = new PathSegmentInterpolator(
                new PathInterpolator(0.42f, 0, 0.58f, 1f));
        // The constructor call above receives an empty varargs array, so the key points are
        // assigned here afterwards.
        interpolator.keyPoints = keyPoints;
        return interpolator;
    }

    /**
     * 构造一个具有渐入效果的PathSegmentInterpolator。
     *
     * @return 生成的PathSegmentInterpolator
     */
    public static PathSegmentInterpolator easeIn(final float... keyPoints) {
        final PathSegmentInterpolator interpolator = new PathSegmentInterpolator(
                new PathInterpolator(0.21f, 0.53f, 0.56f, 0.80f));
        interpolator.keyPoints = keyPoints;
        return interpolator;
    }

    @Override
    public final float getInterpolation(final float input) {
        if (keyPoints.length > 1) {
            //关键点分区间逐个处理
            for (int index = 0; index < keyPoints.length - 1; index++) {
                final float pointx1 = keyPoints[index];
                final float pointx2 = keyPoints[index + 1];
                //区间y长度
                final float deltay = pointx2 - pointx1;
                //判断输入是否属于该区间，如果是，则采取此区间的算法，反之往下传递
                if (input >= pointx1 && input <= pointx2) {
                    final float deltax = input - pointx1;
                    final float percent = deltax / deltay;
                    // Example with points 0, 0.5, 1 and the easeInOut curve: input 0.75 falls in
                    // 0.5..1, deltax 0.25, percent 0.5, the symmetric curve gives 0.5, and 0.5 *
                    // 0.5 + 0.5 returns 0.75.
                    return pathInterpolator.getInterpolation(percent) * deltay + pointx1;
                }
            }
        }
        //如果长度只有一位，或者取不到正确区间，则使用传进来的参数当作区间的插值进行计算
        return pathInterpolator.getInterpolation(input);
    }
}

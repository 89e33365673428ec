// Stand-in for androidtagview (co.lujun.androidtagview.TagView), which the registry here doesn't serve:
// one tag, a rounded text label drawn with the colours its container gives it.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView on a rounded GradientDrawable, where the library's TagView is a plain View drawing
 * its own shape and text; with fewer than four colours the background stays colour 0, transparent.
 */
public class TagView extends AppCompatTextView {

    /** Told the position of a tag when it is clicked. */
    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int selectedBackgroundColor;
    private boolean viewSelected;

    public TagView(Context context, String text, int[] colors) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int h = dp(10);
        int v = dp(5);
        setPadding(h, v, h, v);
        background.setCornerRadius(dp(15));
        setBackground(background);
        if (colors != null && colors.length >= 4) {
            backgroundColor = colors[0];
            background.setStroke(dp(1), colors[1]);
            setTextColor(colors[2]);
            selectedBackgroundColor = colors[3];
        }
        background.setColor(backgroundColor);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public boolean getIsViewSelected() {
        return viewSelected;
    }

    public void selectView() {
        viewSelected = true;
        background.setColor(selectedBackgroundColor);
        invalidate();
    }

    public void deselectView() {
        viewSelected = false;
        background.setColor(backgroundColor);
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }
}

// Stand-in for androidtagview (co.lujun.androidtagview.TagContainerLayout), which the registry here doesn't
// serve: shows the tags as child TagViews, wrapped onto rows, and reports clicks by position.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the tags out as TagView children of a wrapping FlexboxLayout, each with a 4dp margin, where
 * the library's container positions and draws its tags itself.
 */
public class TagContainerLayout extends FlexboxLayout {
    private final List<TagView> tagViews = new ArrayList<>();
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }

    /** Replaces the tags; colours[i] is {background, border, text, selected background} of tag i. */
    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        tagViews.clear();
        if (tags == null) {
            return;
        }
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tags.size(); i++) {
            int[] color = colors != null && i < colors.size() ? colors.get(i) : null;
            TagView tag = new TagView(getContext(), tags.get(i), color);
            final int position = i;
            // The listener gets the position alone, unlike the library's onTagClick, which also
            // receives the tag's text.
            tag.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(position);
                }
            });
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            tagViews.add(tag);
            addView(tag, params);
        }
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public TagView getTagView(int position) {
        return tagViews.get(position);
    }

    public void selectTag(int position) {
        tagViews.get(position).selectView();
    }

    public ArrayList<Integer> getSelectedIndexes() {
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < tagViews.size(); i++) {
            if (tagViews.get(i).getIsViewSelected()) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public List<String> getSelectedTags() {
        List<String> tags = new ArrayList<>();
        for (TagView tag : tagViews) {
            if (tag.getIsViewSelected()) {
                tags.add(tag.getText().toString());
            }
        }
        return tags;
    }
}

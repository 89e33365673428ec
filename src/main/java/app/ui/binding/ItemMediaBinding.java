/*
 * Binds an inflated media item view. Four image views, three linear layouts and a content text
 * view are exposed as final fields for a caller to fill. bind looks up eleven children in a fixed
 * order and throws at the first one missing, so a returned binding always has every field set. The
 * lookups also require layout_images, text_label and text_count, so a layout without any of them
 * fails to bind. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 包含4个图片视图、3个线性布局和一个文本内容视图
 */
public final class ItemMediaBinding {
    @NonNull
    public final AppCompatImageView imageFirst;  // 第一张图片
    
    @NonNull
    public final AppCompatImageView imageSecond;  // 第二张图片
    
    @NonNull
    public final AppCompatImageView imageThird;  // 第三张图片
    
    @NonNull
    public final AppCompatImageView imageFourth;  // 第四张图片
    
    @NonNull
    public final LinearLayout layoutFirst;
    
    @NonNull
    public final LinearLayout layoutSecond;
    
    @NonNull
    public final LinearLayout layoutThird;
    
    @NonNull
    public final EmojiTextView textContent;

    /**
     * Parameter order matches field order: four images, then three layouts, then the text. The
     * images share a type and so do the layouts, so a swap within either group would compile
     * unnoticed.
     */
    private ItemMediaBinding(@NonNull AppCompatImageView imageFirst,                             @NonNull AppCompatImageView imageSecond,                             @NonNull AppCompatImageView imageThird,                             @NonNull AppCompatImageView imageFourth,                             @NonNull LinearLayout layoutFirst,                             @NonNull LinearLayout layoutSecond,                             @NonNull LinearLayout layoutThird,                             @NonNull EmojiTextView textContent) {
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.textContent = textContent;
    }

    
    @NonNull
    public static ItemMediaBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that each throw names the view just sought. For
        // example, if image_third is absent, the message ends with id/image_third and the later
        // lookups never run.
        int id;
        id = R.id.image_first;
        AppCompatImageView imageFirst = (AppCompatImageView) ViewFinder.findView(id, view);
        if (imageFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.image_second;
        AppCompatImageView imageSecond = (AppCompatImageView) ViewFinder.findView(id, view);
        if (imageSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.image_third;
        AppCompatImageView imageThird = (AppCompatImageView) ViewFinder.findView(id, view);
        if (imageThird == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.image_fourth;
        AppCompatImageView imageFourth = (AppCompatImageView) ViewFinder.findView(id, view);
        if (imageFourth == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // layout_images must exist and be a LinearLayoutCompat. A missing view fails the null
        // check, and a view of another type makes the cast throw ClassCastException.
        id = R.id.layout_images;
        LinearLayoutCompat layoutImages = (LinearLayoutCompat) ViewFinder.findView(id, view);
        if (layoutImages == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.layout_first;
        LinearLayout layoutFirst = (LinearLayout) ViewFinder.findView(id, view);
        if (layoutFirst == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.layout_second;
        LinearLayout layoutSecond = (LinearLayout) ViewFinder.findView(id, view);
        if (layoutSecond == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.layout_third;
        LinearLayout layoutThird = (LinearLayout) ViewFinder.findView(id, view);
        if (layoutThird == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // text_label and text_count are required too; a layout lacking either one throws here,
        // before text_content is reached.
        id = R.id.text_label;
        EmojiTextView textLabel = (EmojiTextView) ViewFinder.findView(id, view);
        if (textLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.text_count;
        EmojiTextView textCount = (EmojiTextView) ViewFinder.findView(id, view);
        if (textCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.text_content;
        EmojiTextView textContent = (EmojiTextView) ViewFinder.findView(id, view);
        if (textContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root is cast after all children are found, so a root that is not a ConstraintLayout
        // throws ClassCastException only once every lookup has passed.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        return new ItemMediaBinding(imageFirst, imageSecond, imageThird, imageFourth,                 layoutFirst, layoutSecond, layoutThird, textContent);
    }
}

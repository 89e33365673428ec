/*
 * Binds a ConstraintLayout-rooted title item to its title and subtitle texts, its icon and the
 * root itself, which becomes container. bind checks the three children in order and throws at
 * once, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 标题列表项
 */
public final class ItemTitleBinding {
    @NonNull
    public final AppCompatTextView titleText;  // 标题文本视图，显示主要标题信息
    
    @NonNull
    public final AppCompatTextView subtitleText;
    
    @NonNull
    public final AppCompatImageView iconImage;
    
    @NonNull
    public final ConstraintLayout container;

    /**
     * Both text parameters are AppCompatTextView, so passing them in the wrong order would
     * compile; the title comes first.
     */
    private ItemTitleBinding(@NonNull AppCompatTextView titleText,                             @NonNull AppCompatTextView subtitleText,                             @NonNull AppCompatImageView iconImage,                             @NonNull ConstraintLayout container) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.container = container;
    }

    
    @NonNull
    public static ItemTitleBinding bind(@NonNull View view) {
        int id;
        // Each missing child throws right away with its own resource name, e.g. id/subtitle_text
        // if only the subtitle is absent.
        id = R.id.title_text;
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findView(id, view);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.subtitle_text;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findView(id, view);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.icon_image;
        AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findView(id, view);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The view passed in becomes the container field. A root that is not a ConstraintLayout
        // throws ClassCastException after the children have been found.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        return new ItemTitleBinding(titleText, subtitleText, iconImage, rootLayout);
    }
}

/*
 * Binds a RelativeLayout-rooted subtitle row to its two text views, subtitle_title_text and
 * subtitle_body_text. bind throws naming whichever of them is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 字幕行布局
 */
public final class ItemSubtitleBinding {
    @NonNull
    public final EmojiTextView titleText;  // 标题文本视图，显示标题信息
    
    @NonNull
    public final EmojiTextView subtitleText;

    private ItemSubtitleBinding(@NonNull EmojiTextView titleText,                             @NonNull EmojiTextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    
    @NonNull
    public static ItemSubtitleBinding bind(@NonNull View view) {
        int id;
        // A break skips the return and reaches the throw below with id still set to the failed
        // lookup, e.g. R.id.subtitle_body_text when only the title exists.
        missingId: {
            id = R.id.subtitle_title_text;
            EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_body_text;
            EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            // A root of any other type makes this cast throw ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) view;
            return new ItemSubtitleBinding(titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

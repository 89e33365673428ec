/*
 * Binds an already inflated input row to its edit text, forward icon, caption text and the row's
 * RelativeLayout root. bind checks each child in a fixed order and throws naming the first one
 * missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 输入行布局
 */
public final class InputRowBinding {
    @NonNull
    public final EmojiEditText inputText;  // 输入编辑框，用户可以输入文本
    
    @NonNull
    public final AppCompatImageView iconImage;
    
    @NonNull
    public final RelativeLayout container;
    
    @NonNull
    public final EmojiTextView captionText;

    private InputRowBinding(@NonNull EmojiEditText inputText,                             @NonNull AppCompatImageView iconImage,                             @NonNull RelativeLayout container,                             @NonNull EmojiTextView captionText) {
        this.inputText = inputText;
        this.iconImage = iconImage;
        this.container = container;
        this.captionText = captionText;
    }

    
    @NonNull
    public static InputRowBinding bind(@NonNull View view) {
        int id;
        // Breaking out of this block skips the return. The throw after it reads id, which still
        // names the lookup that failed.
        missingId: {
            id = R.id.input_text;
            EmojiEditText inputText = (EmojiEditText) ViewFinder.findView(id, view);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.icon_forward;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findView(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.icon_end;
            // icon_end is required as well: if it is absent, bind throws with id/icon_end in the
            // message.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(id, view);
            if (appCompatImageView == null) {
                break missingId;
            }
            // The row view passed in must itself be a RelativeLayout, which becomes container. Any
            // other type throws ClassCastException before caption_text is looked up.
            RelativeLayout container = (RelativeLayout) view;
            id = R.id.caption_text;
            EmojiTextView captionText = (EmojiTextView) ViewFinder.findView(id, view);
            if (captionText == null) {
                break missingId;
            }
            return new InputRowBinding(inputText, iconImage,
                     container, captionText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Inflates dialog_info_input with no parent and binds its image, input layout, header bar and two
 * text lines into typed fields. inflate looks up each ID in a fixed order, remembering the current
 * one so the first missing view can be named in the thrown exception. The header bar is wrapped in
 * a nested ToolbarBinding, and the scroll view is required but not kept. The inflated
 * RelativeLayout root is exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;

import views.ViewFinder;

public final class InfoInputBinding2 {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final AppCompatImageView icon;
    
    @NonNull
    public final InfoInputLayout infoInput;
    
    /**
     * Nested binding around the view with ID header_bar, giving access to the header's own
     * children.
     */
    @NonNull
    public final ToolbarBinding header;
    
    @NonNull
    public final EmojiTextView titleText;
    
    @NonNull
    public final EmojiTextView subtitleText;

    private InfoInputBinding2(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon, @NonNull InfoInputLayout infoInput, @NonNull ToolbarBinding header, @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.infoInput = infoInput;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_info_input, null, false);
        int id;
        missingId: {
            // The field icon holds the view with ID image.
            id = R.id.image;
            AppCompatImageView icon = ViewFinder.findView(R.id.image, root);
            if (icon != null) {
                // scroll_view must exist for inflate to succeed, but it is not stored in the
                // binding.
                id = R.id.scroll_view;
                ScrollView rootLayout = ViewFinder.findView(R.id.scroll_view, root);
                if (rootLayout != null) {
                    id = R.id.info_input;
                    InfoInputLayout infoInput = ViewFinder.findView(R.id.info_input, root);
                    if (infoInput != null) {
                        id = R.id.header_bar;
                        View header = ViewFinder.findView(R.id.header_bar, root);
                        if (header != null) {
                            // Wrapped immediately, so a binding for the header exists before the
                            // text views are checked.
                            ToolbarBinding headerBinding = ToolbarBinding.bind(header);
                            // The text fields map to info_title_text and info_subtitle_text.
                            id = R.id.info_title_text;
                            EmojiTextView titleText = ViewFinder.findView(R.id.info_title_text, root);
                            if (titleText != null) {
                                id = R.id.info_subtitle_text;
                                EmojiTextView subtitleText = ViewFinder.findView(R.id.info_subtitle_text, root);
                                if (subtitleText != null) {
                                    // The inflated view must be a RelativeLayout, otherwise this
                                    // cast throws ClassCastException.
                                    return new InfoInputBinding2((RelativeLayout) root, icon, infoInput, headerBinding, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null.
            break missingId;
        }
        // For example, a missing info_input gives "Missing required view with ID:
        // com.veldevio.sirius:id/info_input".
        String missingId2 = root.getResources().getResourceName(id);
        // Reported as a NullPointerException naming the resource, not as a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}

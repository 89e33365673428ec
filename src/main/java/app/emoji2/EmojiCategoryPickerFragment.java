/*
 * Category list used for picking rather than managing. Deletion is disabled, and opening a
 * category closes the enclosing bottom sheet and broadcasts the chosen category on the event bus.
 */
package app.emoji2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;

public final class EmojiCategoryPickerFragment extends ImageEmojiCategoryFragment {
    @Override
    public final boolean canDeleteCategory(ImageCategoryModel category) {
        return false;
    }

    @Override
    public final void openCategory(ImageCategoryModel category) {
        Fragment parent = getParentFragment();
        BottomSheetDialogFragment dialog = null;
        if (parent instanceof BottomSheetDialogFragment) {
            dialog = (BottomSheetDialogFragment) parent;
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        // The dialog is dismissed before this check, so with no arguments the sheet still closes
        // but no selection event is posted.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        args.putParcelable("category", category.getCategory());
        XEventBus.INSTANCE.post(EventType.EmojiCategorySelect.getValue(), args);
    }
}

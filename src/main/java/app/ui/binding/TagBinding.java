/*
 * Binds a LinearLayout-rooted view that holds a single tag container. bind throws a
 * NullPointerException naming tagContainer when the lookup returns null. Otherwise it casts the
 * root before wrapping the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TagBinding {
    @NonNull
    public final TagContainerLayout tagContainer;

    private TagBinding(@NonNull TagContainerLayout tagContainer) {
        this.tagContainer = tagContainer;
    }

    @NonNull
    public static TagBinding bind(@NonNull View rootView) {
        TagContainerLayout imageView = ((TagContainerLayout) ViewFinder.findChildViewById(R.id.tagContainer, rootView));

        if (imageView == null) {
            int id = R.id.tagContainer;
            // The missing-view check comes before the root cast, so a tree lacking the container
            // reports NullPointerException even when its root is not a LinearLayout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        } else {
            // checks the root view type
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new TagBinding(imageView);
        }
    }
}

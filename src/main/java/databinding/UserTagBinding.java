/*
 * Binds an existing user_tag view: bind finds the tag container by id and throws, naming the id,
 * if it is missing; the root is then cast to FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * The tag row of a user card (layout user_tag): the tags, in a frame.
 */
public final class UserTagBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TagContainerLayout tagView;

    private UserTagBinding(@NonNull FrameLayout rootView, @NonNull TagContainerLayout tagView) {
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserTagBinding bind(@NonNull View rootView) {
        // With a single required view, a plain if takes the place of the labelled block the other
        // bindings use.
        int id = R.id.tag_view;
        TagContainerLayout tagView = ViewFinder.findChildViewById(id, rootView);
        if (tagView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that isn't a FrameLayout throws ClassCastException here.
        return new UserTagBinding((FrameLayout) rootView, tagView);
    }
}

/*
 * Inflates the container layout with no parent and wraps the root and its named children in one
 * immutable holder. inflate looks up the required children in a fixed order, and the first null
 * result from ViewFinder.find stops the search and throws a NullPointerException naming that
 * child's resource. The included child is wrapped in its own nested binding through
 * EmptyStateBinding.bind. Only after every lookup succeeds is the root cast and the binding built,
 * and getRoot then hands out that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for container layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the container layout.
 * 
 * Container layout features:
 * - Frame content container
 * - Image view
 * - Inner relative layout
 * - Included sub-layout binding
 * - Overlay view
 */
public final class ContainerBinding {
    
    /**
     * Inflated root of the layout, returned by getRoot; it comes from the third constructor
     * argument, not from the relative_content child.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Frame container for content.
     */
    @NonNull
    public final FrameLayout frameContainer;
    
    /**
     * Image view found under the id apps.
     */
    @NonNull
    public final AppCompatImageView imageView;
    
    @NonNull
    public final RelativeLayout relativeContent;
    
    /**
     * Binding of the included sub-layout.
     */
    @NonNull
    public final EmptyStateBinding includedItem;
    
    /**
     * Overlay view
     */
    @NonNull
    public final View overlay;
    
    /**
     * Arguments arrive in a different order from the fields: the third is the layout root and the
     * fourth is the relative_content child, so callers must keep that order or the two
     * RelativeLayout fields swap.
     */
    private ContainerBinding(@NonNull View overlay,
                             @NonNull FrameLayout frameLayout,
                             @NonNull RelativeLayout relativeContent,
                             @NonNull RelativeLayout relativeLayout,
                             @NonNull AppCompatImageView imageView,
                             @NonNull EmptyStateBinding includedItem) {
        this.rootView = relativeContent;
        this.frameContainer = frameLayout;
        this.imageView = imageView;
        this.relativeContent = relativeLayout;
        this.includedItem = includedItem;
        this.overlay = overlay;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters declared on the root element are not applied
        // until a caller adds the root to a parent.
        View rootView = inflater.inflate(R.layout.container, null, false);
        int id;
        FrameLayout frameLayout = ViewFinder.find(R.id.frame_container, rootView);
        if (frameLayout != null) {
            AppCompatImageView imageView = ViewFinder.find(R.id.apps, rootView);
            if (imageView != null) {
                RelativeLayout relativeLayout = ViewFinder.find(R.id.relative_content, rootView);
                if (relativeLayout != null) {
                    View item = ViewFinder.find(R.id.includedItem, rootView);
                    if (item != null) {
                        // The included view is wrapped before the overlay is checked, so an
                        // exception from this nested bind surfaces first.
                        EmptyStateBinding binding = EmptyStateBinding.bind(item);
                        // id is set before the lookup, so a missing overlay reports transfer_view;
                        // the other branches set id only on failure.
                        id = R.id.transfer_view;
                        View overlay = ViewFinder.find(R.id.transfer_view, rootView);
                        if (overlay != null) {
                            return new ContainerBinding(
                                    overlay,
                                    frameLayout,
                                    (RelativeLayout) rootView,
                                    relativeLayout,
                                    imageView,
                                    binding
                            );
                        }
                    } else {
                        id = R.id.includedItem;
                    }
                } else {
                    id = R.id.relative_content;
                }
            } else {
                id = R.id.apps;
            }
        } else {
            id = R.id.frame_container;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}

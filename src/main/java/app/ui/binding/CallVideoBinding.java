package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.call.view.CallVideoView;

import views.ViewFinder;

/**
 * Binding class for call video layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to the
 * two video views of the call video layout.
 */
public final class CallVideoBinding {
    
    /**
     * First video view
     */
    @NonNull
    public final CallVideoView videoOne;
    
    /**
     * Second video view
     */
    @NonNull
    public final CallVideoView videoTwo;
    
    private CallVideoBinding(@NonNull CallVideoView callVideoView,
                             @NonNull CallVideoView callVideoView2) {
        this.videoOne = callVideoView;
        this.videoTwo = callVideoView2;
    }
    
    /**
     * Factory method to create a new instance by binding to an existing view hierarchy.
     */
    @NonNull
    public static CallVideoBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, video_one then video_two, so the NullPointerException
        // names the first missing view.
        int id = R.id.video_one;
        CallVideoView videoOne = ViewFinder.find(R.id.video_one, rootView);
        if (videoOne != null) {
            id = R.id.video_two;
            CallVideoView videoTwo = ViewFinder.find(R.id.video_two, rootView);
            if (videoTwo != null) {
                // Root view must be a FrameLayout
                FrameLayout container = (FrameLayout) rootView;
                // The root must be a FrameLayout. The cast above checks this only after both
                // videos are found and fails with ClassCastException otherwise. The root itself is
                // not kept.
                return new CallVideoBinding(
                    videoOne,
                    videoTwo
                );
            }
            // If video two component not found, fall through to error handling
        }
        // If video one component not found, fall through to error handling
        // Generate detailed error message with missing component name
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}

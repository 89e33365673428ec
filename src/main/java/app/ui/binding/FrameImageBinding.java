/*
 * Binds a FrameLayout container and an image view from an already inflated item view. bind
 * requires frame first, then image, and reports the first missing one by resource name. It casts
 * the root to LinearLayout only once both views are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 图片项 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #frame}：图片容器布局
 * - {@link #image}：图片视图
 */
public final class FrameImageBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView image;

    /**
     * 私有构造函数，禁止外部实例化。
     *
     * @param frame 容器布局
     * @param image 图片控件
     */
    private FrameImageBinding(@NonNull FrameLayout frame
                                , @NonNull AppCompatImageView image) {
        this.frame = frame;
        this.image = image;
    }

    /**
     * 从已膨胀的根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so a missing image leaves R.id.image here for
        // the message below.
        int id;

        id = R.id.frame;
        FrameLayout frame = (FrameLayout) ViewFinder.findView(id, rootView);

        if (frame != null) {
            id = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewFinder.findView(id, rootView);

            if (image != null) {
                // 根视图必须为 LinearLayout
                LinearLayout root = (LinearLayout) rootView;
                return new FrameImageBinding(frame, image);
            }
        }

        // Reached when either lookup returns null; id names whichever one failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

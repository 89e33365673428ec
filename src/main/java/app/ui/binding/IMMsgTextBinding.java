/*
 * Binds the single message text view with ID text_content from an inflated item whose root must be
 * a FrameLayout. The root cast runs before the lookup, so a root of another type throws
 * ClassCastException even when the text view exists.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.zenravan.im.android.ui.fragment.view.IMMsgTextView;

import views.ViewFinder;

/**
 * IM 消息内容文本 ViewBinding 辅助类。
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #msgText}：消息文本视图
 */
public final class IMMsgTextBinding {
    @NonNull
    public final IMMsgTextView msgText;

    /**
     * 私有构造函数。
     *
     * @param msgText 文本控件
     */
    private IMMsgTextBinding(@NonNull IMMsgTextView msgText) {
        this.msgText = msgText;
    }

    /**
     * 从指定根视图中绑定控件。
     *
     * @param rootView 已膨胀的布局根视图
     * @return 绑定控件对象
     */
    @NonNull
    public static IMMsgTextBinding bind(@NonNull View rootView) {
        // 根视图必须为 FrameLayout
        FrameLayout root = (FrameLayout) rootView;
        int id;

        id = R.id.text_content;
        IMMsgTextView msgText = (IMMsgTextView) ViewFinder.findView(id, rootView);

        // A null lookup is the only failure path here, so the message always names text_content.
        if (msgText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new IMMsgTextBinding(msgText);
    }
}

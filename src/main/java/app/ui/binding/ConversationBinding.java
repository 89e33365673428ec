/*
 * Inflates the conversation browsing layout and binds its content container, a header, four emoji
 * text views and a refreshable list. The header is wrapped in its own EmptyStateBinding. inflate
 * checks content_wrapper first and then each kept view in order, throwing on the first ID it
 * cannot find with that ID's resource name in the message. The header is bound in two steps: its
 * view is found here and then handed to EmptyStateBinding.bind, so this binding holds the nested
 * binding rather than the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

/**
 * 会话 UI 模块 ViewBinding 辅助类。
 *
 * 适用布局：fragment_browse_conversation.xml
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #content}：主内容容器
 * - {@link #header}：头部视图
 * - {@link #titleText}：标题文本
 * - {@link #subtitleText}：副标题文本
 * - {@link #timeText}：时间文本
 * - {@link #countText}：计数文本
 * - {@link #recyclerView}：可刷新的列表控件
 */
public final class ConversationBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    /**
     * Nested binding built from the view with ID header by EmptyStateBinding.bind during inflate.
     */
    @NonNull
    public final EmptyStateBinding header;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView timeText;

    @NonNull
    public final EmojiTextView countText;

    @NonNull
    public final XRefreshRecyclerView recyclerView;

    /**
     * 私有构造函数。
     *
     * @param rootView 根布局
     * @param content 内容容器
     * @param header 头部绑定
     * @param titleText 标题文本
     * @param subtitleText 副标题文本
     * @param timeText 时间文本
     * @param countText 计数文本
     * @param recyclerView 列表控件
     */
    private ConversationBinding(@NonNull LinearLayout rootView
                                , @NonNull LinearLayout content
                                , @NonNull EmptyStateBinding header
                                , @NonNull EmojiTextView titleText
                                , @NonNull EmojiTextView subtitleText
                                , @NonNull EmojiTextView timeText
                                , @NonNull EmojiTextView countText
                                , @NonNull XRefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }

    /**
     * 获取根布局视图。
     *
     * @return 根布局
     */
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that inflate cast to LinearLayout; every call returns the same
        // instance.
        return rootView;
    }

    /**
     * 膨胀布局并自动绑定控件。
     *
     * @param inflater 布局填充器
     * @return 绑定控件对象
     */
    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's own layout attributes from the XML are not turned
        // into layout parameters at this point.
        View rootView = inflater.inflate(R.layout.fragment_browse_conversation, null, false);

        // Set before every lookup so the error path reports the ID that failed. For instance, a
        // missing time_text leaves id equal to R.id.time_text.
        int id;

        id = R.id.content_wrapper;
        // 仅校验该控件存在，不保留引用
        if ((LinearLayout) ViewFinder.findView(id, rootView) != null) {
            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewFinder.findView(id, rootView);

            if (content != null) {
                id = R.id.header;
                View headerView = ViewFinder.findView(id, rootView);

                if (headerView != null) {
                    // This method checks only that the header view itself is present; its contents
                    // are left to EmptyStateBinding.bind.
                    EmptyStateBinding header = EmptyStateBinding.bind(headerView);
                    id = R.id.title_text;
                    EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                    if (titleText != null) {
                        id = R.id.subtitle_text;
                        EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                        if (subtitleText != null) {
                            id = R.id.time_text;
                            EmojiTextView timeText = (EmojiTextView) ViewFinder.findView(id, rootView);

                            if (timeText != null) {
                                id = R.id.count_text;
                                EmojiTextView countText = (EmojiTextView) ViewFinder.findView(id, rootView);

                                if (countText != null) {
                                    id = R.id.recycler_view;
                                    XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findView(id, rootView);

                                    if (recyclerView != null) {
                                        // The root is cast to LinearLayout only here, after all
                                        // eight lookups have succeeded.
                                        return new ConversationBinding((LinearLayout) rootView
                                                , content
                                                , header
                                                , titleText
                                                , subtitleText
                                                , timeText
                                                , countText
                                                , recyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any failed check; the numeric ID still held in id is mapped to its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

/*
 * Inflates the chat tools fragment layout and binds its named children in one pass. These are two
 * image buttons, the bottom input layout, a panel, a refreshable message list, top and bottom
 * bars, and two emoji text views. inflate checks each view in a fixed order and stops at the first
 * that is missing, throwing with that view's resource name; otherwise every field it returns is
 * non-null. The inflated root is a RelativeLayout stored twice: as the private rootView returned
 * by getRoot, and as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;
import com.veldevio.sirius.ui.input.BottomInputLayout;

import views.ViewFinder;

/**
 * 聊天 UI 模块 ViewBinding 辅助类。
 *
 * 适用布局：fragment_chat_tools.xml
 *
 * 提供对以下控件的类型安全访问：
 * - {@link #container}：根布局
 * - {@link #inputLayout}：底部输入栏
 * - {@link #messageList}：消息列表
 * - {@link #leftButton}：左侧按钮
 * - {@link #rightButton}：右侧按钮
 * - {@link #panel}：面板容器
 * - {@link #titleText}：主标题文本
 * - {@link #subtitleText}：副标题文本
 * - {@link #topBar}：顶部信息栏
 * - {@link #bottomBar}：底部操作栏
 */
public final class ChatInputBinding {

    /**
     * Returned by getRoot. It is the very object also held in container, because inflate passes
     * the same cast root for both arguments.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView leftButton;

    @NonNull
    public final AppCompatImageView rightButton;

    @NonNull
    public final BottomInputLayout inputLayout;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final XRefreshRecyclerView messageList;

    /**
     * Refers to the inflated root itself, not to a child found by ID. It is therefore never
     * searched for and can never be the view named in the missing-view message.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    /**
     * 私有构造函数，用于创建绑定对象。
     *
     * @param rootView 根视图
     * @param leftButton 左侧按钮
     * @param rightButton 右侧按钮
     * @param inputLayout 底部输入栏
     * @param panel 面板容器
     * @param messageList 消息列表
     * @param container 根布局
     * @param topBar 顶部信息栏
     * @param bottomBar 底部操作栏
     * @param titleText 主标题文本
     * @param subtitleText 副标题文本
     */
    private ChatInputBinding(@NonNull RelativeLayout rootView
                                , @NonNull AppCompatImageView leftButton
                                , @NonNull AppCompatImageView rightButton
                                , @NonNull BottomInputLayout inputLayout
                                , @NonNull RelativeLayout panel
                                , @NonNull XRefreshRecyclerView messageList
                                , @NonNull RelativeLayout container
                                , @NonNull LinearLayout topBar
                                , @NonNull LinearLayout bottomBar
                                , @NonNull EmojiTextView titleText
                                , @NonNull EmojiTextView subtitleText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.inputLayout = inputLayout;
        this.panel = panel;
        this.messageList = messageList;
        this.container = container;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * 获取根视图。
     *
     * @return 根视图
     */
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root created in inflate. The binding never re-inflates, so repeated calls
        // return the same view instance.
        return rootView;
    }

    /**
     * 膨胀布局并自动绑定控件。
     *
     * @param inflater 布局填充器
     * @return 绑定控件对象
     */
    @NonNull
    public static ChatInputBinding inflate(@NonNull LayoutInflater inflater
                                            , @Nullable ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters from
        // the parent's type without adding the view to it. The caller must attach the returned
        // root itself. If parent is null, the root's own layout attributes are not turned into
        // parameters.
        View rootView = inflater.inflate(R.layout.fragment_chat_tools, parent, false);

        // Tracks the ID being looked up; each step overwrites it before the call, so on the
        // failure path it names the first missing view. For example, if right_button exists but
        // input does not, id is R.id.input at the throw.
        int id;

        id = R.id.left_button;
        AppCompatImageView leftButton = (AppCompatImageView) ViewFinder.findView(id, rootView);

        if (leftButton != null) {
            id = R.id.right_button;
            AppCompatImageView rightButton = (AppCompatImageView) ViewFinder.findView(id, rootView);

            if (rightButton != null) {
                id = R.id.input;
                BottomInputLayout inputLayout = (BottomInputLayout) ViewFinder.findView(id, rootView);

                if (inputLayout != null) {
                    id = R.id.panel;
                    RelativeLayout panel = (RelativeLayout) ViewFinder.findView(id, rootView);

                    if (panel != null) {
                        id = R.id.message_list;
                        XRefreshRecyclerView messageList = (XRefreshRecyclerView) ViewFinder.findView(id, rootView);

                        if (messageList != null) {
                            // The cast to RelativeLayout runs only after five lookups have
                            // succeeded. If the layout's root were another type, this line throws
                            // ClassCastException instead of the missing-view exception.
                            RelativeLayout container = (RelativeLayout) rootView;
                            id = R.id.top_bar;
                            LinearLayout topBar = (LinearLayout) ViewFinder.findView(id, rootView);

                            if (topBar != null) {
                                id = R.id.bottom_bar;
                                LinearLayout bottomBar = (LinearLayout) ViewFinder.findView(id, rootView);

                                if (bottomBar != null) {
                                    id = R.id.title;
                                    EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                                    if (titleText != null) {
                                        id = R.id.sub_title;
                                        EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findView(id, rootView);

                                        if (subtitleText != null) {
                                            // container is passed twice: first as the private root
                                            // returned by getRoot, then as the public container
                                            // field.
                                            return new ChatInputBinding(container
                                                    , leftButton
                                                    , rightButton
                                                    , inputLayout
                                                    , panel
                                                    , messageList
                                                    , container
                                                    , topBar
                                                    , bottomBar
                                                    , titleText
                                                    , subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any null lookup falls through all nested blocks to here. getResourceName turns the
        // numeric ID into a name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
}

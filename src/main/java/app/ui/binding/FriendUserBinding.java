/*
 * Binds a friend list row into four typed references: three children looked up by identifier and
 * the row root itself used as the container. bind checks them in order and throws on the first
 * missing one, so a returned instance never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.friends.layout.FriendUserLayout;

import views.ViewFinder;

/**
 * 好友用户条目 ViewBinding 封装。
 *
 * <p>
 * 统一绑定好友列表条目内的控件。
 * </p>
 */
public final class FriendUserBinding {

	/** 图标 */
	@NonNull public final AppCompatImageView avatar;
	/** 文本 */
	@NonNull public final EmojiTextView nameText;
	/** 行容器 */
	@NonNull public final RelativeLayout container;
	/** 好友布局 */
	@NonNull public final FriendUserLayout friendLayout;

	/**
	 * 构造方法。
	 */
	private FriendUserBinding(
			@NonNull AppCompatImageView avatar,
			@NonNull RelativeLayout container,
			@NonNull FriendUserLayout friendLayout,
			@NonNull EmojiTextView nameText) {
		this.avatar = avatar;
		this.container = container;
		this.friendLayout = friendLayout;
		this.nameText = nameText;
	}

	/**
	 * 绑定提供的 View。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
  public static FriendUserBinding bind(@NonNull View view) {

				var id = R.id.friend_avatar;
		var avatar = (AppCompatImageView) ViewFinder.findView(id, view);
		if (avatar != null) {
				// The container is the root cast to RelativeLayout rather than a looked-up child;
				// this cast runs once the avatar is found and before friend_layout is searched, so
				// a root of the wrong type raises ClassCastException even when the later children
				// exist.
				var container = (RelativeLayout) view;
				id = R.id.friend_layout;
								var friendLayout = (FriendUserLayout) ViewFinder.findView(id, view);
								if (friendLayout != null) {
									id = R.id.nameText;
										var nameText = (EmojiTextView) ViewFinder.findView(id, view);
										if (nameText != null) {
											return new FriendUserBinding(avatar, container, friendLayout,
													nameText);
										}
								}
		}
			var missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

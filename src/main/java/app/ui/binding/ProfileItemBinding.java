/*
 * Binds a profile card view into typed references for its root, images, animation and four text
 * views. bind looks up eleven children in a fixed order, requiring each one and throwing with the
 * name of the first that is missing; only after all are found is the root cast to RelativeLayout
 * and stored privately, exposed through getRootView. Two of the required children, the card group
 * and the info view, are checked for presence but not stored in the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 个人卡片 ViewBinding 封装。
 *
 * <p>
 * 统一维护个人卡片内所有控件的强类型引用。
 * </p>
 */
public final class ProfileItemBinding {

	/** 根布局 */
	@NonNull private final RelativeLayout rootView;
	/** 头像 */
	@NonNull public final AppCompatImageView avatar;
	/** 封面图 */
	@NonNull public final ShapeableImageView cover;
	/** 标识 */
	@NonNull public final AppCompatImageView badge;
	/** 图标 */
	@NonNull public final AppCompatImageView icon;
	/** Lottie 动画 */
	@NonNull public final LottieAnimationView animation;
	/** 标题 */
	@NonNull public final EmojiTextView title;
	/** 副标题 */
	@NonNull public final EmojiTextView subtitle;
	/** 说明 */
	@NonNull public final EmojiTextView caption;
	/** 底部文本 */
	@NonNull public final EmojiTextView footer;

	/**
	 * 构造方法。
	 *
	 * @param rootView 根布局
	 * @param avatar 头像
	 * @param cover 封面图
	 * @param badge 标识
	 * @param icon 图标
	 * @param animation Lottie 动画
	 * @param title 标题
	 * @param subtitle 副标题
	 * @param caption 说明
	 * @param footer 底部文本
	 */
	private ProfileItemBinding(
			@NonNull RelativeLayout rootView,
			@NonNull AppCompatImageView avatar,
			@NonNull ShapeableImageView cover,
			@NonNull AppCompatImageView badge,
			@NonNull AppCompatImageView icon,
			@NonNull LottieAnimationView animation,
			@NonNull EmojiTextView title,
			@NonNull EmojiTextView subtitle,
			@NonNull EmojiTextView caption,
			@NonNull EmojiTextView footer) {
		// The root is held privately and reached only through getRootView, unlike the public child
		// fields.
		this.rootView = rootView;
		this.avatar = avatar;
		this.cover = cover;
		this.badge = badge;
		this.icon = icon;
		this.animation = animation;
		this.title = title;
		this.subtitle = subtitle;
		this.caption = caption;
		this.footer = footer;
	}

	/**
	 * 将已填充好的 View 绑定为强类型字段。
	 *
	 * @param view 已填充好的 View 实例
	 * @return ViewBinding 实例
	 */
	@NonNull
  public static ProfileItemBinding bind(@NonNull View view) {
    // Each step assigns id before its lookup and nests the next step inside the null check, so
    // control reaches the return only when all eleven lookups succeed; any null drops straight to
    // the code after the nesting with id naming that child.
    var id = R.id.avatar;
		var avatar = (AppCompatImageView) ViewFinder.findView(id, view);
    if (avatar != null) {
        id = R.id.cover;
				var cover = (ShapeableImageView) ViewFinder.findView(id, view);
        if (cover != null) {
            id = R.id.badge;
						var badge = (AppCompatImageView) ViewFinder.findView(id, view);
            if (badge != null) {
                // The icon comes from card_icon, not from an identifier named icon, so the layout
                // must define card_icon.
                id = R.id.card_icon;
								var icon = (AppCompatImageView) ViewFinder.findView(id, view);
                if (icon != null) {
                    id = R.id.animation;
										var animation = (LottieAnimationView) ViewFinder.findView(id, view);
                    if (animation != null) {
                        // card_group and info_view are required: if either is absent bind throws,
                        // even though neither is passed to the constructor.
                        id = R.id.card_group;
												var rlGroup = (RelativeLayout) ViewFinder.findView(id, view);
                        if (rlGroup != null) {
                            id = R.id.info_view;
														var llLayout = (LinearLayout) ViewFinder.findView(id, view);
                            if (llLayout != null) {
                                id = R.id.card_title;
																var title = (EmojiTextView) ViewFinder.findView(id, view);
                                if (title != null) {
                                    id = R.id.card_subtitle;
																		var subtitle = (EmojiTextView) ViewFinder.findView(id, view);
                                    if (subtitle != null) {
                                        id = R.id.card_caption;
																				var caption = (EmojiTextView) ViewFinder.findView(id, view);
                                        if (caption != null) {
                                            id = R.id.footer;
																						var footer = (EmojiTextView) ViewFinder.findView(id, view);
                                            if (footer != null) {
																								// The cast here throws ClassCastException if the
																								// card root is not a RelativeLayout, and it happens
																								// only after every child was found.
																								return new ProfileItemBinding((RelativeLayout) view, avatar, cover, badge, icon, animation, title, subtitle, caption, footer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Example: if avatar, cover and badge exist but card_icon does not, id equals R.id.card_icon
    // here and the message reports that resource's name.
    var missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

	/**
	 * 返回根布局。
	 *
	 * @return 根布局
	 */
	@NonNull
	public RelativeLayout getRootView() {
		return rootView;
	}
}

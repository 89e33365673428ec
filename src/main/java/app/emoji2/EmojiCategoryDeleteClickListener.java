/*
 * Click handler for a category's delete icon. It shows loading, asks the server API to delete the
 * category, then runs the local DeleteCategoryTask, and delivers everything to a
 * CategoryRemoveSubscriber bound to the fragment and category. With concatWith, the local delete
 * is subscribed only after the remote request completes; an error from the request reaches the
 * subscriber and the local row stays.
 */
package app.emoji2;

import android.view.View;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.imageEmoji.vo.DeleteEmojiCategoryReq;
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel;
import com.zenravan.im.android.core.base.RxTransform;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import app.AppSession;
import app.chat.message.BaseLocationFragment;

public final class EmojiCategoryDeleteClickListener implements View.OnClickListener {
    public final ImageEmojiCategoryFragment fragment;
    public final ImageCategoryModel category;

    public EmojiCategoryDeleteClickListener(ImageEmojiCategoryFragment fragment,
                                            ImageCategoryModel category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        final ImageEmojiCategoryFragment fragment;
        final ImageCategoryModel category;
        CategoryRemoveSubscriber subscriber;
        int id = view.getId();
        // Clicks from views with any other id are ignored entirely, with no loading shown.
        if (id == R.id.iv_delete) {
            fragment = this.fragment;
            fragment.showLoading();
            category = this.category;
            subscriber = new CategoryRemoveSubscriber(fragment, category);
            AppSession.getEmojiApi().deleteCategory(new DeleteEmojiCategoryReq(category.getCategory().getId()))
                    .concatWith(Flowable.create(new DeleteCategoryTask(category.getCategory().getId()), BackpressureStrategy.BUFFER)).compose(RxTransform.INSTANCE.flowableToMain()).subscribe(subscriber);
            fragment.addSubscriber(subscriber);
        }
    }
}

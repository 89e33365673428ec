/*
 * Receives the result of a moment-tag query and hands it to the owning list fragment, passing the
 * replace flag through on both paths. onNext forwards the tag list, and onError forwards the error
 * after the base subscriber has handled it; null results and null errors are not forwarded.
 */
package moment.tag;

import com.veldevio.sirius.repository.api.moment.vo.QueryMomentTagsRes;
import com.veldevio.sirius.repository.api.moment.vo.TagVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

import java.util.List;

public final class TagsSubscriber extends BaseSubscriber<QueryMomentTagsRes> {
    final MomentTagListFragment owner;
    final boolean replace;

    TagsSubscriber(final MomentTagListFragment owner, final boolean replace) {
        super();
        this.owner = owner;
        this.replace = replace;
    }

    @Override
    public final void onError(final Throwable t) {
        super.onError(t);
        if (t != null) {
            MomentTagListFragment.handleTagsError(this.owner, t, this.replace);
        }
    }

    @Override
    public final void onNext(final QueryMomentTagsRes res) {
        if (res != null) {
            final List<TagVo> tags = res.getTags();
            MomentTagListFragment.handleTags(this.owner, tags, this.replace);
        }
    }
}

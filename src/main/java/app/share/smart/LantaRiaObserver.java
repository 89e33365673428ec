/*
 * Lifecycle Observer bound at construction to a single share view.
 */
package app.share.smart;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.im.modules.msg.share.lantaRia.ShareLantaRiaView;
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo;

/**
 * Forwards each observed smart entity change to the share view through
 * ShareLantaRiaView.onLantaRiaChanged.
 */
public final class LantaRiaObserver implements Observer<LantaRiaVo> {

    /**
     * Held for as long as the observer lives, so the view stays reachable while the observer
     * remains registered.
     */
    public final ShareLantaRiaView shareView;

    public LantaRiaObserver(ShareLantaRiaView shareView) {
        this.shareView = shareView;
    }

    /**
     * Calls the static handler with the stored view, so a null entity reaches the view unchanged.
     */
    @Override
    public void onChanged(LantaRiaVo entity) {
        ShareLantaRiaView.onLantaRiaChanged(this.shareView, entity);
    }
}

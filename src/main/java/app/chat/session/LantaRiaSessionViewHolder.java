/*
 * Renders a session row whose avatar comes from a UserLantaRiaVo. After the shared row rendering
 * it themes the nickname and fills it from the trimmed session name. It then tries the shared
 * IMCoreManager cache map under a key built from the entity id. Only on a miss does it call
 * queryUserLantaRia and hand this holder and the key to a LantaRiaCacheSubscriber. The static
 * refreshAvatarFromCache gives outside code a path into the private cache lookup.
 */
package app.chat.session;

import android.util.Size;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo;
import com.zenravan.im.android.core.IMCache;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.IMImageLoader;
import com.zenravan.im.android.core.base.RxTransform;
import com.zenravan.im.android.core.base.utils.AppUtils;

import app.AppSession;
import kotlin.text.StringsKt;

public final class LantaRiaSessionViewHolder extends SessionItemViewHolder {
    // Shows the cached smart entity avatar of the given holder, if one is cached.
    public static final void refreshAvatarFromCache(LantaRiaSessionViewHolder holder, String cacheKey) {
        holder.showCachedAvatar(cacheKey);
    }

    /**
     * Returns true only when an unexpired UserLantaRiaVo is cached under cacheKey. Expired
     * entries are removed, while entries holding other data stay in place.
     */
    private final boolean showCachedAvatar(String cacheKey) {
        int avatarSize = getAvatarView().getWidth();
        // Width times dp2px(1f); for example, 40 and 3 give a 120 by 120 request.
        int size = avatarSize * AppUtils.dp2px(1f);
        UserLantaRiaVo cachePlot = null;
        IMCoreManager imCoreManager = IMCoreManager.INSTANCE;
        IMCache imCache = (IMCache) imCoreManager.getCacheMap().get(cacheKey);
        if(imCache !=null){
            // An entry is live only while its time is strictly later than the server time: time
            // 1000 against server time 999 is shown, and against 1000 it is removed.
            if(imCache.getTime() > imCoreManager.getSeverTime()){
                Object data = imCache.getData();
                if(data instanceof UserLantaRiaVo){
                    cachePlot = (UserLantaRiaVo)data;
                }
            } else {
                imCoreManager.getCacheMap().remove(cacheKey);
            }
        }
        if(cachePlot != null){
            IMImageLoader.INSTANCE.displayImageUrlWithSize(getAvatarView(), cachePlot.getLantaRia().getAvatar(), new Size(size,size));
            return true;
        }
        return false;
    }

    @Override
    public final void renderSessionEntityInfo() {
        super.renderSessionEntityInfo();
        getNickView().setTextColor(AppSession.getTheme().color(1));
        getNickView().setText(StringsKt.trim(getSession().getName()).toString());
        // Key looks like "lantaRia/42" and must match the key handed to
        // LantaRiaCacheSubscriber.
        String cacheKey = "lantaRia/" + getSession().getEntityId();
        // A miss covers an absent key, an expired entry and an entry holding some other type; on a
        // hit no request is made.
        if (!showCachedAvatar(cacheKey)) {
            long entityId = getSession().getEntityId();
            LantaRiaCacheSubscriber subscriber = new LantaRiaCacheSubscriber(this, cacheKey);
            AppSession.getLantaRiaApi().queryUserLantaRia(entityId).compose(RxTransform.INSTANCE.flowableToMain())
                    .subscribe(subscriber);
            // Registered with the holder's disposable container, as in the group holder.
            getDisposable().add(subscriber);
        }
    }

    public LantaRiaSessionViewHolder(LifecycleOwner lifecycleOwner, ViewGroup parent) {
        super(lifecycleOwner, parent);
    }
}

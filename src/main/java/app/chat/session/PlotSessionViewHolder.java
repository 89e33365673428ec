/*
 * Renders a plot session row like LantaRiaSessionViewHolder. It sets a themed nickname from the
 * trimmed session name, then takes the avatar from the IMCoreManager cache map under "plot/" plus
 * the entity id. On a miss it falls back to queryPlot with a PlotCacheSubscriber. The static
 * refreshAvatarFromCache reaches the private lookup from outside.
 */
package app.chat.session;

import android.util.Size;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.veldevio.sirius.repository.api.plot.vo.PlotVo;
import com.zenravan.im.android.core.IMCache;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.IMImageLoader;
import com.zenravan.im.android.core.base.RxTransform;
import com.zenravan.im.android.core.base.utils.AppUtils;

import app.AppSession;
import kotlin.text.StringsKt;

public final class PlotSessionViewHolder extends SessionItemViewHolder {
    // Shows the cached plot avatar of the given holder, if one is cached.
    public static final void refreshAvatarFromCache(PlotSessionViewHolder holder, String cacheKey) {
        holder.showCachedAvatar(cacheKey);
    }

    /**
     * Returns true only when an unexpired PlotVo sits under cacheKey, after loading its icon at
     * width times dp2px(1f) pixels. An expired entry is removed, while a live entry of another
     * type is left in place.
     */
    private final boolean showCachedAvatar(String cacheKey) {
        int avatarSize = getAvatarView().getWidth();
        int size = avatarSize * AppUtils.dp2px(1f);
        PlotVo cachePlot = null;
        IMCoreManager imCoreManager = IMCoreManager.INSTANCE;
        IMCache imCache = (IMCache) imCoreManager.getCacheMap().get(cacheKey);
        if(imCache !=null){
            // Strict comparison: an entry whose time equals the server time already counts as
            // expired.
            if(imCache.getTime() > imCoreManager.getSeverTime()){
                Object data = imCache.getData();
                if(data instanceof PlotVo){
                    cachePlot = (PlotVo)data;
                }
            } else {
                imCoreManager.getCacheMap().remove(cacheKey);
            }
        }
        if(cachePlot != null){
            IMImageLoader.INSTANCE.displayImageUrlWithSize(getAvatarView(), cachePlot.getIcon(), new Size(size,size));
            return true;
        }
        return false;
    }
    @Override
    public final void renderSessionEntityInfo() {
        super.renderSessionEntityInfo();
        getNickView().setTextColor(AppSession.getTheme().color(1));
        getNickView().setText(StringsKt.trim(getSession().getName()).toString());
        // For entity 7 the key is "plot/7"; the same string is passed to PlotCacheSubscriber.
        String cacheKey = "plot/"+getSession().getEntityId();
        if(!showCachedAvatar(cacheKey)){
            long entityId = getSession().getEntityId();
            PlotCacheSubscriber subscriber = new PlotCacheSubscriber(this,cacheKey);
            AppSession.getPlotApi().queryPlot(entityId)
                    .compose(RxTransform.INSTANCE.flowableToMain())
                    .subscribe(subscriber);
            // Registered with the holder's disposable container.
            getDisposable().add(subscriber);
        }
    }

    public PlotSessionViewHolder(LifecycleOwner lifecycleOwner, ViewGroup parent) {
        super(lifecycleOwner, parent);
    }
}

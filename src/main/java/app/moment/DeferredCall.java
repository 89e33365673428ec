package app.moment;

import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.repository.api.moment.vo.MomentVo;

import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;

/**
 * Fields are untyped. run casts them by kind, so a wrong combination fails with ClassCastException
 * only when it runs.
 */
public final class DeferredCall implements Runnable {

    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public DeferredCall(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    // One runnable shared by two unrelated call sites, chosen by kind.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CommentPanel) this.target).onReplyComment((MomentVo) this.arg1, (CommentVo) this.arg2);
                return;
            // Every kind other than 0 takes this branch.
            default:
                // The renderer drops the listener, then the waiting thread is released.
                ((EglRenderer) this.target).removeRenderListener((EglRenderer.RenderListener) this.arg2);
                ((CountDownLatch) this.arg1).countDown();
                return;
        }
    }
}

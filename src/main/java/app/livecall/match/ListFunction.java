/*
 * Chooses its job by kind. Kind 0 ignores its Long argument, sends a match heartbeat and returns
 * Unit, while any other kind unwraps the data list of a ListVo.
 */
package app.livecall.match;

import com.zenravan.im.android.core.api.internal.DefaultIMApi;
import com.zenravan.im.android.core.api.vo.ListVo;

import function.UnaryFunction;

public final class ListFunction implements UnaryFunction {
    public final int kind;

    public ListFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                final Long value = (Long) o;
                MatchManager.INSTANCE.sendHeartbeat();
                return kotlin.Unit.INSTANCE;
            default:
                return ((ListVo) o).getData();
        }
    }
}

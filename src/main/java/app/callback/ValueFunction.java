/*
 * Kotlin Function1 adapter whose invoke picks one of two static calls by kind, so one class can
 * stand in for two lambdas that each capture a single value.
 */
package app.callback;

import com.veldevio.sirius.ui.input.BottomInputLayout;
import com.zenravan.im.android.ui.fragment.IMMessageFragment;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ValueFunction implements Function1 {
    public final int kind;
    public final Object value;

    public ValueFunction(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 treats value as a BottomInputLayout and arg as an Integer. Any other kind casts
        // value to List and arg to Map, so a kind that does not match the stored value throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return BottomInputLayout.onInputValue((BottomInputLayout) this.value, (Integer) arg);
            default:
                return IMMessageFragment.mapMessages((List) this.value, (Map) arg);
        }
    }
}

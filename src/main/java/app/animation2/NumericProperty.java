/*
 * Wraps android.util.Property so subclasses receive unboxed numbers: set() reads the type code and
 * passes the unboxed value to setFloatValue or setIntValue. Those two methods take the target and
 * the value in opposite orders.
 */
package app.animation2;

import android.util.Property;

public abstract class NumericProperty extends Property {
    public final int type;
    // Type 1 holds Integer values, every other type holds Float values.
    public NumericProperty(String name, int type) {
        super((type == 1) ? Integer.class : Float.class, name);
        this.type = type;
    }

    public abstract void setIntValue(int v, Object holder);

    public abstract void setFloatValue(Object anim, float value);
    @Override
    public final void set(Object o, Object value) {
        // Only type 0 takes the Float path; every other code takes the Integer path.
        switch (this.type) {
            case 0:
                setFloatValue(o, ((Float) value).floatValue());
                return;
            default:
                setIntValue(((Integer) value).intValue(), o);
                return;
        }
    }
}

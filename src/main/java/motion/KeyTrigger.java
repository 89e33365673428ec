/*
 * Stores the settings of a MotionLayout trigger key read from XML: a target, trigger names and a
 * tag, several view ids, a sensitivity, a frame position and a fraction derived from it. load
 * reads the styled attributes, and the nested Attributes table turns each styleable index into a
 * kind code. Each kind code is stored in its matching field. clone builds a new instance, copies
 * the base key state through the inherited call, then assigns each trigger field from the source.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * framePosition, targetId, targetString and customAttributes are inherited from Key, not declared
 * here.
 */
public final class KeyTrigger extends Key {
    private float transitionFraction;
    float sensitivity;
    int startId, endId, leftId;
    RectF startBounds, endBounds;
    HashMap<String, Method> setterMethods;
    private String targetName;
    private int topId, bottomId, curveId;
    private String triggerName;
    private String triggerTag;
    private boolean triggerOnEnter, triggerOnCross, triggerOnExit;
    private float percent; // 非通过属性传入的，而是根据自身 framePosition 转换而来
    private boolean isPostLayout;
    private View target;

    public KeyTrigger() {
        // Ids start at -1, the value each one keeps when its attribute is absent, because
        // getResourceId falls back to the current field. All three fire modes start enabled.
        this.sensitivity = 0.1f;
        this.startId = -1;
        this.endId = -1;
        this.leftId = -1;
        this.startBounds = new RectF();
        this.endBounds = new RectF();
        this.setterMethods = new HashMap<String, Method>();
        this.targetName = null;
        this.topId = -1;
        this.triggerName = null;
        this.triggerTag = null;
        this.bottomId = -1;
        this.curveId = -1;
        this.target = null;
        this.triggerOnEnter = true;
        this.triggerOnExit = true;
        this.triggerOnCross = true;
        // Stays NaN until a frame position attribute is loaded, so a NaN marks a key with no
        // position read from XML.
        this.percent = Float.NaN;
        this.isPostLayout = false;
        this.customAttributes = new HashMap<>();
    }

    @Override
    public final void load(Context context, AttributeSet attrs) {
        // The styleable array fixes the index order that Attributes.attrMap translates; TypedArray
        // instances are pooled, so the array must be recycled once reading is done.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, androidx.constraintlayout.widget.f_2.k);
        Attributes.load(this, typedArray);
        typedArray.recycle();
    }

    @Override
    public final Object clone() {
        KeyTrigger keyTrigger = new KeyTrigger();
        // set key
        keyTrigger.a(this);

        // set trigger
        keyTrigger.targetName = targetName;
        keyTrigger.startId = startId;
        keyTrigger.endId = endId;
        keyTrigger.leftId = leftId;
        keyTrigger.topId = topId;
        keyTrigger.triggerName = triggerName;
        keyTrigger.triggerTag = triggerTag;
        keyTrigger.bottomId = bottomId;
        keyTrigger.curveId = curveId;
        // The target view is shared by reference, not duplicated.
        keyTrigger.target = target;
        keyTrigger.sensitivity = sensitivity;
        keyTrigger.triggerOnEnter = triggerOnEnter;
        keyTrigger.triggerOnExit = triggerOnExit;
        keyTrigger.triggerOnCross = triggerOnCross;
        keyTrigger.percent = percent;
        keyTrigger.transitionFraction = transitionFraction;
        keyTrigger.isPostLayout = isPostLayout;
        // The RectF bounds and the method map are assigned by reference, so a change to one
        // through the clone is seen by the source too.
        keyTrigger.startBounds = startBounds;
        keyTrigger.endBounds = endBounds;
        keyTrigger.setterMethods = setterMethods;

        return keyTrigger;
    }

    /**
     * Maps styleable indexes to kind codes so that load can switch on fixed numbers.
     */
    private static final class Attributes {
        private static SparseIntArray attrMap;

        // styleable index -> attribute kind handled in load()
        static {
            Attributes.attrMap = new SparseIntArray();
            // Example: index 0 maps to kind 8, the frame position case. SparseIntArray.get returns
            // 0 for an index that is not in the map, and no case handles 0, so such an index falls
            // to the default branch and is logged.
            Attributes.attrMap.append(0, 8);
            Attributes.attrMap.append(4, 4);
            Attributes.attrMap.append(5, 1);
            Attributes.attrMap.append(6, 2);
            Attributes.attrMap.append(1, 7);
            Attributes.attrMap.append(7, 6);
            Attributes.attrMap.append(9, 5);
            Attributes.attrMap.append(3, 9);
            Attributes.attrMap.append(2, 10);
            Attributes.attrMap.append(8, 11);
            Attributes.attrMap.append(10, 12);
            Attributes.attrMap.append(11, 13);
            Attributes.attrMap.append(12, 14);
        }

        public static void load(final KeyTrigger keyTrigger, TypedArray typedArray) {
            // getIndexCount covers only the attributes actually set in the XML, so absent ones
            // keep their constructor defaults.
            for(int i = 0, n = typedArray.getIndexCount(); i < n; ++i) {
                final int index = typedArray.getIndex(i);
                switch (Attributes.attrMap.get(index)) {
                    default: {
                        Log.e("KeyTrigger", "unused attribute 0x" + Integer.toHexString(index) + "   " + Attributes.attrMap.get(index));
                        break;
                    }
                    case 1: {
                        keyTrigger.triggerName = typedArray.getString(index);
                        break;
                    }
                    case 2: {
                        keyTrigger.triggerTag = typedArray.getString(index);
                        break;
                    }
                    case 4: {
                        keyTrigger.targetName = typedArray.getString(index);
                        break;
                    }
                    case 8: {
                        // Reads the integer position, keeping the current one as the default.
                        keyTrigger.framePosition = typedArray.getInteger(index, keyTrigger.framePosition);
                        // Converts the position into a fraction offset by half a step. Example:
                        // framePosition 50 gives (50 + 0.5) / 100 = 0.505.
                        keyTrigger.percent = (keyTrigger.framePosition + 0.5f) / 100.0f;
                        break;
                    }
                    case 5: {
                        // Keeps the constructor's 0.1 if no float is given.
                        keyTrigger.sensitivity = typedArray.getFloat(index, keyTrigger.sensitivity);
                        break;
                    }
                    case 6: {
                        keyTrigger.curveId = typedArray.getResourceId(index, keyTrigger.curveId);
                        break;
                    }
                    case 7: {
                        final int motionLayoutFlag = MotionLayout.F;
                        // A string-typed value names the target by its tag, which leaves targetId
                        // unchanged. Only a resource reference sets it.
                        if (typedArray.peekValue(index).type == 3) {
                            keyTrigger.targetString = typedArray.getString(index);
                            break;
                        }
                        // Reached only for non-string values; if no resource id is found, targetId
                        // keeps its current value.
                        keyTrigger.targetId = typedArray.getResourceId(index, keyTrigger.targetId);
                        break;
                    }
                    case 9: {
                        // This and the other id cases below keep their earlier value, -1 by
                        // default, when the attribute holds no resource id.
                        keyTrigger.bottomId = typedArray.getResourceId(index, keyTrigger.bottomId);
                        break;
                    }
                    case 10: {
                        // Falls back to the current flag, false from the constructor.
                        keyTrigger.isPostLayout = typedArray.getBoolean(index, keyTrigger.isPostLayout);
                        break;
                    }
                    case 11: {
                        keyTrigger.topId = typedArray.getResourceId(index, keyTrigger.topId);
                        break;
                    }
                    case 12: {
                        keyTrigger.leftId = typedArray.getResourceId(index, keyTrigger.leftId);
                        break;
                    }
                    case 13: {
                        keyTrigger.startId = typedArray.getResourceId(index, keyTrigger.startId);
                        break;
                    }
                    case 14: {
                        keyTrigger.endId = typedArray.getResourceId(index, keyTrigger.endId);
                        break;
                    }
                }
            }
        }
    }
}

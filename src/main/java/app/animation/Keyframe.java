/*
 * Holds one animation segment: a start and end value, the frames it spans, and up to three
 * interpolators, with progress and unboxed values computed on first use and cached. Progress is
 * the keyframe's position as a fraction of the owning composition's frame range, and
 * getEndProgress builds on getStartProgress. Each cache field starts at a marker value and is
 * filled on its first read. For that reason startFrame, endFrame and the values must be settled
 * before the first getter call. A keyframe without a composition reports the full 0 to 1 range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
   public final float startFrame;
   @Nullable
   public final T startValue;
   /**
    * Not final, so it can be replaced after construction. getEndValueFloat and getEndValueInt
    * cache it on first read, so they do not see a later change.
    */
   @Nullable
   public T endValue;
   @Nullable
   public final Interpolator interpolator;
   @Nullable
   public final Interpolator xInterpolator;
   @Nullable
   public final Interpolator yInterpolator;
   /**
    * Null means the keyframe runs to the end of the composition, and getEndProgress then yields
    * 1.0. It is mutable, but cachedEndProgress keeps whatever was computed on the first
    * getEndProgress call.
    */
   @Nullable
   public Float endFrame;
   @Nullable
   private final LottieComposition composition;
   // Caches start out at sentinel values meaning "not computed yet"
   private float cachedStartProgress;
   private float cachedEndProgress;
   private float cachedStartValue;
   private float cachedEndValue;
   private int cachedStartValueInt;
   private int cachedEndValueInt;
   public PointF startPoint;
   public PointF endPoint;

   /**
    * Builds a keyframe holding the two values with no composition, no interpolators and the widest
    * frame range. Its progress is therefore 0 to 1 and isStatic is true.
    */
   public static Keyframe create(D0.d_2 startValue, D0.d_2 endValue) {
      return new Keyframe<>(startValue, endValue);
   }

   private Keyframe(D0.d_2 startValue, D0.d_2 endValue) {
      this.cachedStartProgress = Float.MIN_VALUE;
      this.cachedEndProgress = Float.MIN_VALUE;
      this.cachedStartValue = -3.9876458E6F;
      this.cachedEndValue = -3.9876458E6F;
      this.cachedStartValueInt = 784923401;
      this.cachedEndValueInt = 784923401;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = null;
      // The cast to T is unchecked after erasure, so a wrong type only fails where a caller reads
      // the value as its real type.
      this.startValue = (T) startValue;
      this.endValue = (T) endValue;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
      this.cachedStartProgress = Float.MIN_VALUE;
      this.cachedEndProgress = Float.MIN_VALUE;
      this.cachedStartValue = -3.9876458E6F;
      this.cachedEndValue = -3.9876458E6F;
      this.cachedStartValueInt = 784923401;
      this.cachedEndValueInt = 784923401;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue, @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
      this.cachedStartProgress = Float.MIN_VALUE;
      this.cachedEndProgress = Float.MIN_VALUE;
      this.cachedStartValue = -3.9876458E6F;
      this.cachedEndValue = -3.9876458E6F;
      this.cachedStartValueInt = 784923401;
      this.cachedEndValueInt = 784923401;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Used for separate x and y easing. The single interpolator stays null and endFrame is null, so
    * getEndProgress returns 1.0 unless endFrame is assigned before its first call.
    */
   public Keyframe(LottieComposition composition, @Nullable Object startValue, @Nullable Object endValue, @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame) {
      this.cachedStartProgress = Float.MIN_VALUE;
      this.cachedEndProgress = Float.MIN_VALUE;
      this.cachedStartValue = -3.9876458E6F;
      this.cachedEndValue = -3.9876458E6F;
      this.cachedStartValueInt = 784923401;
      this.cachedEndValueInt = 784923401;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = composition;
      this.startValue = (T) startValue;
      this.endValue = (T) endValue;
      this.interpolator = null;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = null;
   }

   /**
    * A constant keyframe with the same value at both ends, no composition and no interpolators, so
    * isStatic is true and progress spans 0 to 1.
    */
   public Keyframe(T value) {
      this.cachedStartProgress = Float.MIN_VALUE;
      this.cachedEndProgress = Float.MIN_VALUE;
      this.cachedStartValue = -3.9876458E6F;
      this.cachedEndValue = -3.9876458E6F;
      this.cachedStartValueInt = 784923401;
      this.cachedEndValueInt = 784923401;
      this.startPoint = null;
      this.endPoint = null;
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * True only when none of the three interpolators is set, as with keyframes built by create or
    * by the single-value constructor.
    */
   public final boolean isStatic() {
      return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
   }

   /**
    * Example: a composition starting at frame 0 and lasting 100 frames, with startFrame 25, gives
    * 0.25.
    */
   public final float getStartProgress() {
      if (this.composition == null) {
         return (float)0.0;
      } else {
         if (this.cachedStartProgress == Float.MIN_VALUE) {
            this.cachedStartProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
         }

         return this.cachedStartProgress;
      }
   }

   public final float getEndProgress() {
      if (this.composition == null) {
         return (float)1.0;
      } else {
         if (this.cachedEndProgress == Float.MIN_VALUE) {
            // A missing end frame means the keyframe lasts to the end of the composition, which is
            // progress 1.0.
            if (this.endFrame == null) {
               this.cachedEndProgress = (float)1.0;
            } else {
               // Adds the keyframe's length as a fraction of the composition. Continuing the
               // example, endFrame 50 gives 0.25 + 25/100 = 0.5. The sum is computed in double and
               // narrowed to float.
               this.cachedEndProgress = (float) (this.getStartProgress() + (double) (this.endFrame - this.startFrame) / this.composition.getDurationFrames());
            }
         }

         return this.cachedEndProgress;
      }
   }

   public final float getStartValueFloat() {
      if (this.cachedStartValue == -3.9876458E6F) {
         // Unboxes startValue as a Float, which throws if startValue is null or holds another
         // type.
         this.cachedStartValue = (Float) this.startValue;
      }

      return this.cachedStartValue;
   }

   public final float getEndValueFloat() {
      if (this.cachedEndValue == -3.9876458E6F) {
         this.cachedEndValue = (Float) this.endValue;
      }

      return this.cachedEndValue;
   }

   public final int getStartValueInt() {
      if (this.cachedStartValueInt == 784923401) {
         // Same pattern for integer keyframes: unboxing throws if the value is null or not an
         // Integer.
         this.cachedStartValueInt = (Integer) this.startValue;
      }

      return this.cachedStartValueInt;
   }

   public final int getEndValueInt() {
      if (this.cachedEndValueInt == 784923401) {
         this.cachedEndValueInt = (Integer) this.endValue;
      }

      return this.cachedEndValueInt;
   }

   @Override
   public final String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + "}";
   }
}

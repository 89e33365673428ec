/*
 * Mutable holder for the inputs of one keyframe evaluation: frames, values, progress bounds and
 * duration. set overwrites all seven fields together and the getters only read them back, so one
 * instance can be refilled for each evaluation. Before the first set, the getters return Java
 * defaults of 0 and null.
 */
package app.animation;

import androidx.annotation.RestrictTo;

public final class KeyframeState<T> {
   private float startFrame;
   private float endFrame;
   private T startValue;
   private T endValue;
   private float startProgress;
   private float endProgress;
   private float duration;

   public final float getStartFrame() {
      return this.startFrame;
   }

   public final float getEndFrame() {
      return this.endFrame;
   }

   public final T getStartValue() {
      return this.startValue;
   }

   public final T getEndValue() {
      return this.endValue;
   }

   public final float getStartProgress() {
      return this.startProgress;
   }

   public final float getEndProgress() {
      return this.endProgress;
   }

   public final float getDuration() {
      return this.duration;
   }

   @RestrictTo(RestrictTo.Scope.LIBRARY)
   public final void set(float startFrame, float endFrame, Object startValue, Object endValue, float startProgress, float endProgress, float duration) {
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      // The casts to T are unchecked, so set accepts any Object without complaint.
      this.startValue = (T) startValue;
      this.endValue = (T) endValue;
      this.startProgress = startProgress;
      this.endProgress = endProgress;
      this.duration = duration;
   }
}

/*
 * Mutable pair of x and y scale factors that defaults to 1 by 1. isIdentity checks for exactly
 * that pair, and toString joins them with an x, for example 2.0x0.5.
 */
package app.animation;

public final class ScaleXY {
   private float scaleX;
   private float scaleY;

   public final boolean isIdentity() {
      return this.scaleX == 1.0F && this.scaleY == 1.0F;
   }

   public final float getScaleX() {
      return this.scaleX;
   }

   public final float getScaleY() {
      return this.scaleY;
   }

   public final void set(float x, float y) {
      this.scaleX = x;
      this.scaleY = y;
   }

   public ScaleXY(float sx, float sy) {
      this.scaleX = sx;
      this.scaleY = sy;
   }

   public ScaleXY() {
      this(1.0F, 1.0F);
   }

   @Override
   public final String toString() {
      return this.scaleX + "x" + this.scaleY;
   }

}

/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur. The bitmap is wrapped as the input
 * allocation, blurred into a second allocation of the same type, and the result is copied back
 * over the original pixels. The finally block releases RenderScript resources whether or not the
 * blur succeeds.
 */
package graphics.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurUtils {

    @SuppressWarnings("deprecation")
    public static void blurBitmap(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        Allocation allocation = null;
        Allocation tmpAllocation = null;
        ScriptIntrinsicBlur script = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            allocation = Allocation.createFromBitmap(rs, bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            tmpAllocation = Allocation.createTyped(rs, allocation.getType());
            // The U8_4 element handles four bytes per pixel, matching an ARGB_8888 bitmap.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(allocation);
            // setRadius accepts only values greater than 0 and up to 25; anything else throws.
            script.setRadius(radius);
            script.forEach(tmpAllocation);
            tmpAllocation.copyTo(bitmap);
        } finally {
            // releaseAllContexts releases every RenderScript context in the process, not only rs.
            if (rs != null) {
                RenderScript.releaseAllContexts();
            }
            if (allocation != null) {
                allocation.destroy();
            }
            if (tmpAllocation != null) {
                tmpAllocation.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
    }
}

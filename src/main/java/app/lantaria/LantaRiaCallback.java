/*
 * Kotlin Function1 callback that captures a name, an activity, an extra string and a data value,
 * with the constructor deciding which handler they go to. invoke casts its argument to String and
 * passes it on with the captured fields.
 */
package app.lantaria;

import com.veldevio.sirius.ui.base.BaseShareActivity;
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity;
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity;

import kotlin.jvm.functions.Function1;

/**
 * kind is fixed by the constructor. 0 pairs LantaRiaActivity with String data, 1 pairs
 * PlotMessageActivity with Integer data.
 */
public final class LantaRiaCallback implements Function1 {
   public final int kind;
   public final BaseShareActivity activity;
   public final String name;
   public final String extra;
   public final Object data;

   /**
    * The parameter order differs from the other constructor: here data comes second and extra
    * last, so check the order when adding call sites.
    */
   public LantaRiaCallback(String name, Integer data, PlotMessageActivity activity, String extra) {
      this.kind = 1;
      this.name = name;
      this.data = data;
      this.activity = activity;
      this.extra = extra;
   }

   public LantaRiaCallback(String name, LantaRiaActivity activity, String extra, String data) {
      this.kind = 0;
      this.name = name;
      this.activity = activity;
      this.extra = extra;
      this.data = data;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0: {
            LantaRiaActivity activity = (LantaRiaActivity) this.activity;
            String data = (String) this.data;
            String arg2 = (String) arg;
            // Kind 0 ignores any result of the handler and always returns Unit, while kind 1
            // returns whatever handlePlotSelection gives.
            LantaRiaActivity.handleMenuSelection(this.name, activity, this.extra, data, arg2);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            Integer data = (Integer) this.data;
            PlotMessageActivity activity = (PlotMessageActivity) this.activity;
            String extra = this.extra;
            String arg1 = (String) arg;
            return PlotMessageActivity.handlePlotSelection(this.name, data, activity, extra, arg1);
         }
      }
   }
}

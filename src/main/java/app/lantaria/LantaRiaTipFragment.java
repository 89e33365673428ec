/*
 * Supplies the paged tip-record query for the TipRecordFragment base. It reads a LantaRiaVo from
 * the fragment arguments under the key lantaRia and asks the gift API for records of that id, with
 * the given page number and page size.
 */
package app.lantaria;

import io.reactivex.Flowable;
import android.os.Build;
import android.os.Bundle;

import app.AppSession;

import gift.tip.TipRecordFragment;

import com.veldevio.sirius.repository.api.gift.vo.QueryTipRecordResp;
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo;

public final class LantaRiaTipFragment extends TipRecordFragment {

   @Override
   public final Flowable<QueryTipRecordResp> queryTipRecords(int pageNo, int pageSize) {
      LantaRiaVo lantaRiaVo = null;
      // From API 33 the typed getParcelable overload is used; older versions use the untyped call
      // and a cast.
      if (Build.VERSION.SDK_INT >= 33) {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            lantaRiaVo = arguments.getParcelable("lantaRia", LantaRiaVo.class);
         }
      } else {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            lantaRiaVo = (LantaRiaVo) arguments.getParcelable("lantaRia");
         }
      }

      // With no arguments or no "lantaRia" entry, this returns null instead of a query.
      if (lantaRiaVo != null) {
         long lantaRiaId = lantaRiaVo.getId();
         // The first query argument is passed as null, and the entity id goes in the second
         // position.
         return AppSession.getGiftApi().queryTipRecords(null, lantaRiaId, pageNo, pageSize);
      } else {
         return null;
      }
   }
}

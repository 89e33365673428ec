/*
 * Supplies the page query for the LantaRiaListFragment base. It reads a BasisUserVo from the
 * fragment arguments under the key userVo and queries smart entities for that user's id, with the
 * given page number and page size.
 */
package app.lantaria;

import io.reactivex.Flowable;
import android.os.Build;
import android.os.Bundle;

import app.AppSession;

import com.veldevio.sirius.repository.api.lantaRia.vo.QuerySmartEntitiesRes;
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo;
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment;

public final class UserLantaRiaFragment extends LantaRiaListFragment {
   @Override
   public final Flowable<QuerySmartEntitiesRes> queryPage(int pageNo, int pageSize) {
      BasisUserVo userVo = null;
      // From API 33 the typed getParcelable overload is used; older versions use the untyped call
      // and a cast.
      if (Build.VERSION.SDK_INT >= 33) {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            userVo = (BasisUserVo)arguments.getParcelable("userVo", BasisUserVo.class);
         }
      } else {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            userVo = (BasisUserVo)arguments.getParcelable("userVo");
         }
      }

      // With no arguments or no userVo entry, this returns null instead of a Flowable.
      if (userVo == null) {
         return null;
      } else {
         return AppSession.getLantaRiaApi().querySmartEntities(userVo.getId(), pageNo, pageSize);
      }
   }
}

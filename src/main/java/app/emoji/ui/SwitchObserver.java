/*
 * Lifecycle observer whose type code picks the handler. Type 0 casts the target to
 * ImageEmojiFragment and passes the value as a Long to reloadIfCategory. Any other type passes a
 * UserVo to UserProfileFragment.onUserChanged. Target and value must match the type, or the casts
 * throw ClassCastException.
 */
package app.emoji.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.user.profile.UserProfileFragment;

import com.veldevio.sirius.repository.api.login.vo.UserVo;

public final class SwitchObserver implements Observer {
   public final int type;
   public final Fragment target;

   public SwitchObserver(Fragment target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onChanged(Object any) {
      switch (type) {
         case 0:
            ((ImageEmojiFragment) target).reloadIfCategory((Long) any);
            break;
         default:
            UserProfileFragment.onUserChanged((UserProfileFragment) target, (UserVo) any);
      }
   }
}

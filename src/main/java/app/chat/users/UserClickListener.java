/*
 * Callback that gets a user and the view used as the anchor for that user's menu.
 */
package app.chat.users;

import android.view.View;

import com.veldevio.sirius.repository.api.user.vo.BasisUserVo;

public interface UserClickListener {

    void showUserMenu(BasisUserVo userVo, View anchor);
}

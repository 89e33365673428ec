/*
 * Opens an update dialog from the settings screen when the cached config is present and a newer
 * version is flagged. It reads the version, its notes, package size, download URL and force-update
 * flag from AppSession's config, then shows an UpdateDialog with a callback built on the same
 * activity.
 */
package app.settings.handlers;

import android.view.View;

import com.veldevio.sirius.repository.api.config.vo.ConfigVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.setting.SettingActivity;
import app.AppSession;
import app.ui.dialog.UpdateDialog;

public final class CheckUpdateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public CheckUpdateClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        ConfigVo config = AppSession.getConfig();
        // If no config is cached, or no newer version is flagged, the click does nothing.
        if (config != null && BaseActivity.Companion.isNewVersionAvailable()) {
            Integer newVersionForceUpdate = config.getNewVersionForceUpdate();
            // A missing force-update flag becomes 0. The value is passed to UpdateDialog as its
            // mode argument.
            int updateMode = newVersionForceUpdate != null ? newVersionForceUpdate.intValue() : 0;
            String version = config.getNewVersion();
            String description = config.getNewVersionContent();
            String size = config.getPackageSize();
            String downloadUrl = config.getPackageUrl();
            UpdateDialog updateDialog = new UpdateDialog(this.activity, version, description, updateMode, size, downloadUrl, new LogoutConfirmCallback(this.activity));
            updateDialog.show();
        }
    }
}

/*
 * Builds one share channel entry. It inflates share_channel_layout into itself, gives the
 * container a rounded shape in theme colour 1 and applies text style 1 to the label.
 */
package com.veldevio.sirius.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.veldevio.sirius.ui.utils.TextStyles;

import app.AppSession;
import app.ui.binding.IconLabelBinding2;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.extension.ViewShapeKt;

public class ShareChannelLayout extends RelativeLayout {
    private final IconLabelBinding2 binding;

    public ShareChannelLayout(Context context) {
        super(context);
        binding = IconLabelBinding2.bind(
                LayoutInflater.from(getContext()).inflate(R.layout.share_channel_layout, this, true)
        );
        ViewShapeKt.setShape(
                binding.container,
                AppSession.getTheme().color(1), new float[]{28f, 28f, 28f, 28f},
                false);
        TextStyles.applyStyle(1, binding.label);
    }

    public final void setChannelName(String channel) {
        binding.label.setText(channel);
        // Every channel gets this same icon, so only the label text changes with the channel name.
        binding.icon.setImageResource(R.drawable.visitor_profile);
    }
}

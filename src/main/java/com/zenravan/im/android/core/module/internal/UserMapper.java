package com.zenravan.im.android.core.module.internal;

import com.zenravan.im.android.ui.manager.IMMsgMediaItem;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import mediapreview2.MediaPreviewViewHolder;

/**
 * One class serves two unrelated functions. kind picks the target, and first and second hold that
 * target's captured values.
 */
public final class UserMapper implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * For kind 0, first must be a Map (the users found locally) and second a DefaultUserModule. Otherwise they must be a
     * MediaPreviewViewHolder and an IMMsgMediaItem, or the casts throw.
     */
    public UserMapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind 0 maps the queried users, any other kind loads a media item
        switch (kind) {
            case 0: {
                return DefaultUserModule.mapUsers((Map) first, (DefaultUserModule) second, (Map) obj);
            }
            default:
                MediaPreviewViewHolder.loadMedia((MediaPreviewViewHolder) first, (IMMsgMediaItem) second, (String) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}

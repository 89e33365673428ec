/*
 * A Glide RequestManager whose builders are AppRequestBuilder instances: k constructs them, and
 * the other builder-returning overrides either go through k or cast the superclass result. w makes
 * sure that options handed to it reach the superclass as AppRequestOptions.
 */
package app.glide.options;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class AppRequestManager extends RequestManager {
    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder l() {
        // The cast succeeds only if super.l returned an AppRequestBuilder; any other builder
        // throws ClassCastException here.
        return (AppRequestBuilder) super.l();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder m() {
        // Builds directly through k with Drawable.class instead of calling the superclass.
        return k(Drawable.class);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder t(@Nullable String str) {
        return (AppRequestBuilder) super.t(str);
    }

    @Override
    @NonNull
    @CheckResult
    public final <ResourceType> AppRequestBuilder<ResourceType> k(@NonNull Class<ResourceType> cls) {
        // Every builder gets this manager plus the inherited a and b, along with the requested
        // class.
        return new AppRequestBuilder<>(a, this, cls, b);
    }

    @Override
    protected final void w(@NonNull f1.h_2 options) {
        // AppRequestOptions pass through as they are; any other options are first given to
        // withOptions on a new AppRequestOptions, so super.w always receives this subclass.
        if (options instanceof AppRequestOptions) {
            super.w(options);
        } else {
            super.w(new AppRequestOptions().withOptions(options));
        }
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}

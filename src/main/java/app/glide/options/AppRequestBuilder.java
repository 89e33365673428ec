package app.glide.options;

import O0.m_2;

import Q0.l_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Package-private, so code outside app.glide.options cannot call this constructor directly and
     * must obtain builders through AppRequestManager.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull AppRequestManager requestManager, @NonNull Class<TranscodeType> cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    @NonNull
    public final f1.a_2 I() {
        // The superclass result is discarded and this is returned, so the caller keeps this
        // builder even if super.I() returns a different object.
        super.I();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 J() {
        // The cast throws ClassCastException if the superclass returns an object of another class;
        // the same holds for every cast override below.
        return (AppRequestBuilder) super.J();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 K() {
        return (AppRequestBuilder) super.K();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 L() {
        return (AppRequestBuilder) super.L();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 M() {
        return (AppRequestBuilder) super.M();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 O(int i, int i2) {
        return (AppRequestBuilder) super.O(i, i2);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 Q(@DrawableRes int i) {
        return (AppRequestBuilder) super.Q(i);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 R(@Nullable Drawable drawable) {
        return (AppRequestBuilder) super.R(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 S() {
        return (AppRequestBuilder) super.S();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 U(@NonNull O0.h_2 option, @NonNull Object obj) {
        return (AppRequestBuilder) super.U(option, obj);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 V(@NonNull i1.b_2 key) {
        return (AppRequestBuilder) super.V(key);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 W() {
        return (AppRequestBuilder) super.W();
    }

    // The flag is ignored; true is always passed on.
    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 X(boolean z) {
        return (AppRequestBuilder) super.X(true);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 Y(@NonNull m_2 transformation) {
        return (AppRequestBuilder) super.Y(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 c(@NonNull f1.a_2 options) {
        // Overrides c but delegates to super.f0_3, so c and f0_3 reach the same superclass method
        // with the same options.
        return (AppRequestBuilder) super.f0_3(options);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 c0(@NonNull m_2[] transformations) {
        return (AppRequestBuilder) super.c0(transformations);
    }

    @Override
    @CheckResult
    public final Object clone() {
        // clone uses super.h0_3, the same call that h0_3 and f_4 make, so all three share one
        // superclass path.
        return (AppRequestBuilder) super.h0_3();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 d0() {
        return (AppRequestBuilder) super.d0();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 e() {
        return (AppRequestBuilder) super.e();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder e0(@Nullable f1.g_2 listener) {
        // e0 is declared to return RequestBuilder but still casts, so the runtime result must be
        // an AppRequestBuilder.
        return (AppRequestBuilder) super.e0(listener);
    }

    @Override
    @CheckResult
    public final f1.a_2 f_4() {
        return (AppRequestBuilder) super.h0_3();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder f0_3(@NonNull f1.a_2 options) {
        return (AppRequestBuilder) super.f0_3(options);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 g(@NonNull Class cls) {
        return (AppRequestBuilder) super.g(cls);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 h(@NonNull l_2 strategy) {
        return (AppRequestBuilder) super.h(strategy);
    }

    @Override
    @CheckResult
    public final RequestBuilder h0_3() {
        return (AppRequestBuilder) super.h0_3();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 j(@NonNull X0.l_2 strategy) {
        return (AppRequestBuilder) super.j(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder l0(@Nullable File file) {
        // File, Object and String sources each go to the matching superclass overload; nullable
        // arguments are passed on as given.
        return (AppRequestBuilder) super.l0(file);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder m0(@Nullable Object obj) {
        return (AppRequestBuilder) super.m0(obj);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder n0(@Nullable String str) {
        return (AppRequestBuilder) super.n0(str);
    }
}

package app.glide.options;

import O0.m_2;

import Q0.l_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppRequestOptions extends f1.h_2 {
    @Override
    @NonNull
    public final f1.a_2 I() {
        // Returns this rather than the superclass result, so chaining stays on this instance
        // whatever super.I() returns.
        super.I();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 J() {
        // Each cast like this one throws ClassCastException if the superclass returns an object
        // not of this class.
        return (AppRequestOptions) super.J();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 K() {
        return (AppRequestOptions) super.K();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 L() {
        return (AppRequestOptions) super.L();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 O(int i, int i2) {
        return (AppRequestOptions) super.O(i, i2);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 Q(@DrawableRes int i) {
        return (AppRequestOptions) super.Q(i);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 R(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.R(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 U(@NonNull O0.h_2 option, @NonNull Object obj) {
        return (AppRequestOptions) super.U(option, obj);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 V(@NonNull i1.b_2 key) {
        return (AppRequestOptions) super.V(key);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 W() {
        return (AppRequestOptions) super.W();
    }

    // The flag is ignored; true is always passed on.
    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 X(boolean z) {
        return (AppRequestOptions) super.X(true);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 Y(@NonNull m_2 transformation) {
        return (AppRequestOptions) super.Y(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 c(@NonNull f1.a_2 options) {
        return (AppRequestOptions) super.c(options);
    }

    @Override
    @CheckResult
    public final Object clone() {
        // clone goes through super.f_4 rather than super.clone, so clone and f_4 yield the same
        // result.
        return (AppRequestOptions) super.f_4();
    }

    @Override
    @NonNull
    public final f1.a_2 d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 d0() {
        return (AppRequestOptions) super.d0();
    }

    @Override
    @CheckResult
    public final f1.a_2 f_4() {
        return (AppRequestOptions) super.f_4();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions withOptions(@NonNull f1.h_2 options) {
        // Callers start from a new instance, as AppRequestManager.w does, so the result carries
        // the given options on an AppRequestOptions that w can pass on.
        return (AppRequestOptions) super.c(options);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 g(@NonNull Class cls) {
        return (AppRequestOptions) super.g(cls);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 h(@NonNull l_2 strategy) {
        return (AppRequestOptions) super.h(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final f1.a_2 j(@NonNull X0.l_2 strategy) {
        return (AppRequestOptions) super.j(strategy);
    }
}

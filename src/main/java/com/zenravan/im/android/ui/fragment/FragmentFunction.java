/*
 * Fits two unrelated one-argument callbacks to Kotlin's Function1, with classId choosing the call.
 * With 0, the captured fragment and an Integer index go to IMMessageFragment.onIndexChanged. With
 * any other value, the captured String and a List go to IMAtSessionMemberPopup.filterMembers.
 */
package com.zenravan.im.android.ui.fragment;

import com.zenravan.im.android.ui.fragment.popup.IMAtSessionMemberPopup;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FragmentFunction implements Function1 {
    public final int classId;
    public final Object target;

    public FragmentFunction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Object captured = this.target;
        switch (this.classId) {
            case 0:
                return IMMessageFragment.onIndexChanged((IMMessageFragment) captured, (Integer) obj);
            default:
                return IMAtSessionMemberPopup.filterMembers((String) captured, (List) obj);
        }
    }
}

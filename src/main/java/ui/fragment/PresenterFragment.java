/*
 * Extends FragmentHost with a non-null presenter and a detach callback.
 */
package ui.fragment;

import android.app.Activity;

import androidx.annotation.NonNull;

import presenter.Presenter;

public interface PresenterFragment<A extends Activity, M> extends FragmentHost<A> {

    @NonNull
    Presenter getPresenter();

    void onDetach();
}

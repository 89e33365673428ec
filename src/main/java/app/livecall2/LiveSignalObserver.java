/*
 * Forwards each value emitted to this observer, cast to LiveSignal, into the static
 * LiveCallPresenter.handleSignal along with the owning presenter.
 */
package app.livecall2;

import androidx.lifecycle.Observer;

import com.veldevio.sirius.module.livecall.LiveSignal;

public final class LiveSignalObserver implements Observer {
    public final LiveCallPresenter owner;

    public LiveSignalObserver(LiveCallPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        LiveCallPresenter.handleSignal(this.owner, (LiveSignal) o);
    }
}

package app.main;

import android.view.View;

import app.bus.Bus;
import app.event.RefreshEvent;

/**
 * kind 0 swallows the click, so the page under the mask can't be used; any other kind asks the
 * feed to reload through the bus.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Having a listener makes the view clickable, so touches stop here instead of
                // reaching the views below.
                return;
            default:
                // A new event each click; only handlers registered for exactly RefreshEvent
                // receive it.
                Bus.getDefault().post(new RefreshEvent());
        }
    }
}

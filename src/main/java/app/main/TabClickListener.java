/*
 * Forwards a click on one tab view to MainActivity.selectTab, with the tab index fixed when the
 * listener is built, so one listener exists per tab.
 */
package app.main;

import android.view.View;

import com.qd.jjtv.apk.activity.MainActivity;

public final class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public TabClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        activity.selectTab(index);
    }
}

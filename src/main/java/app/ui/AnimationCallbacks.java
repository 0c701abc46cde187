/*
 * Receives animation start, end and cancel events, which SwitchAnimatorListener forwards here when
 * its kind is 0.
 */
package app.ui;

import android.view.View;

public interface AnimationCallbacks {

    void onStart();

    void onEnd();

    void onCancel(View view);

}

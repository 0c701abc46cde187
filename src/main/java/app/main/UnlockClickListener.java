package app.main;

import android.view.View;

import com.qd.jjtv.apk.activity.MainActivity;

/**
 * Click listener; kind 4 is the mask's unlock button, which plays a reward video.
 */
public final class UnlockClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public UnlockClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * target must be a MainActivity or the click throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        ((MainActivity) target).showRewardAd();
    }
}

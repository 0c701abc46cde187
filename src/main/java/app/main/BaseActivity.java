package app.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Sets the content view from getLayoutId, then sets up the views and checks privacy, in that
 * order.
 */
public abstract class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before initViews, so findViewById there finds the layout's views.
        setContentView(getLayoutId());
        initViews();
        // Last, so the privacy flow starts with the views already set up.
        checkPrivacyAndProceed();
    }

    public abstract int getLayoutId();

    /**
     * Both hooks do nothing by default.
     */
    public void initViews() {
    }

    public void checkPrivacyAndProceed() {
    }
}

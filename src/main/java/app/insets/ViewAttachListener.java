package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the window insets: kind 1 by the system bars on all four sides, any other kind
 * only at the top, by the status bar. The insets are passed on unchanged.
 */
public final class ViewAttachListener implements OnApplyWindowInsetsListener {
    public final View view;
    public final int kind;

    /**
     * view is the one padded; it may differ from the view the insets are dispatched to.
     */
    public ViewAttachListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (kind) {
            case 1: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Overwrites all four paddings, including any set in the layout.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                break;
            }
            default: {
                Insets status = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                // The top is replaced, not added to, so repeated inset dispatches don't stack.
                view.setPadding(view.getPaddingLeft(), status.top, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
        // Returned unconsumed, so child views get the same insets.
        return insets;
    }
}

package app.privacy

import K.O0_2
import K.y_2
import android.view.View
import android.view.ViewGroup

class SwipeRefreshInsetsListener(
    val host: CartoonFeedFragment,
) : y_2, g0.j_2 {

    // Moves the refresh layout down by the top system inset.
    override fun onApplyWindowInsets(view: View, insets: O0_2): O0_2 {
        // Returning the same insets below passes them on unchanged, so other listeners still see
        // this inset.
        val topInset = insets.a.h(1).b
        val lp = host.swipeRefresh.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topInset
        // Reassigning layoutParams makes the view lay out again with the new margin.
        host.swipeRefresh.layoutParams = lp
        return insets
    }
}

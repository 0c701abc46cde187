package app.privacy

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup

class SwipeRefreshInsetsListener(
    val host: CartoonFeedFragment,
) : OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {

    // Moves the refresh layout down by the top system inset.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Returning the same insets below passes them on unchanged, so other listeners still see
        // this inset.
        val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val lp = host.swipeRefresh.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topInset
        // Reassigning layoutParams makes the view lay out again with the new margin.
        host.swipeRefresh.layoutParams = lp
        return insets
    }

    // Pull to refresh loads the feed again.
    override fun onRefresh() {
        host.loadFeed()
    }
}

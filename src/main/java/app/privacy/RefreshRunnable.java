/*
 * Ends a feed refresh on CartoonFeedFragment: it stops the pull-to-refresh spinner and hands
 * CartoonSource.INSTANCE to the feed adapter's setItems. Every index value takes the same steps.
 * Both fields must already be set by initViews; if either is still null, the run fails with
 * UninitializedPropertyAccessException naming it.
 */
package app.privacy;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import app.source.CartoonSource;
import app.adapter.HomeListAdapter;

public final class RefreshRunnable implements Runnable {
    public RefreshRunnable(CartoonFeedFragment cartoonFeedFragment, int i) {
        this.index = i;
        this.owner = cartoonFeedFragment;
    }

    public final int index;
    public final CartoonFeedFragment owner;

    @Override
    public final void run() {
        // Since this changes views, it has to run on the main thread, where Android allows view
        // updates.
        CartoonSource cartoonSource = CartoonSource.INSTANCE;
        int i = index;
        CartoonFeedFragment cartoonFeedFragment = owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(cartoonFeedFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = cartoonFeedFragment.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    HomeListAdapter appAdapter = cartoonFeedFragment.adapter;
                    if (appAdapter != null) {
                        appAdapter.setItems(cartoonSource);
                        return;
                    }
                    // Reached when the spinner exists but adapter is null; the throw null after it
                    // is never executed, because the call before it always throws.
                    Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                    throw null;
                }
                // Reached when swipeRefresh is null, that is, when initViews has not yet run for
                // this fragment.
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                throw null;
            // Performs the same steps as index 0.
            case 1:
                Intrinsics.checkNotNullParameter(cartoonFeedFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout2 = cartoonFeedFragment.swipeRefresh;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    HomeListAdapter appAdapter2 = cartoonFeedFragment.adapter;
                    if (appAdapter2 != null) {
                        appAdapter2.setItems(cartoonSource);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                throw null;
            // Performs the same steps as index 0.
            case 2:
                Intrinsics.checkNotNullParameter(cartoonFeedFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout3 = cartoonFeedFragment.swipeRefresh;
                if (swipeRefreshLayout3 != null) {
                    swipeRefreshLayout3.setRefreshing(false);
                    HomeListAdapter appAdapter3 = cartoonFeedFragment.adapter;
                    if (appAdapter3 != null) {
                        appAdapter3.setItems(cartoonSource);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                throw null;
            // Every other index also performs the same steps.
            default:
                Intrinsics.checkNotNullParameter(cartoonFeedFragment, "this$0");
                SwipeRefreshLayout swipeRefreshLayout4 = cartoonFeedFragment.swipeRefresh;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setRefreshing(false);
                    HomeListAdapter appAdapter4 = cartoonFeedFragment.adapter;
                    if (appAdapter4 != null) {
                        appAdapter4.setItems(cartoonSource);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                throw null;
        }
    }
}

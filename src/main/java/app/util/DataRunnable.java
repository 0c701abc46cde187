/*
 * Each instance carries one fragment and one response, and run casts both by kind, so the caller
 * must pair them to match or run fails with ClassCastException. For kind 3 the refresh indicator
 * is turned off before the items reach the adapter.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import com.qd.jjtv.apk.model.RecomResp;
import com.qd.jjtv.apk.model.WallpaperResp;

import app.adapter.WallpaperAdapter;
import app.privacy.CartoonChannelFragment;
import app.privacy.CartoonFeedFragment;

/**
 * Shows a loaded response on the main thread: kind 3 the feed's apps, any other kind the
 * channel's wallpapers.
 */
public final class DataRunnable implements Runnable {
    public final Object fragment;
    public final int kind;
    public final Object resp;

    public DataRunnable(Object fragment, int kind, Object resp) {
        this.fragment = fragment;
        this.kind = kind;
        this.resp = resp;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                CartoonFeedFragment feed = (CartoonFeedFragment) fragment;
                // Kotlin lateinit check: it throws UninitializedPropertyAccessException with the
                // given property name when the field was never assigned.
                if (feed.swipeRefresh == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
                }
                feed.swipeRefresh.setRefreshing(false);
                if (feed.adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appAdapter");
                }
                feed.adapter.setItems(((RecomResp) resp).getData());
                return;
            }
            default: {
                // Every kind but 3 lands here; the list is cleared and then refilled so it holds
                // exactly the response's data, followed by one full change notification.
                WallpaperAdapter adapter = (WallpaperAdapter) ((CartoonChannelFragment) fragment).hotLoader.get();
                adapter.wallpapers.clear();
                adapter.wallpapers.addAll(((WallpaperResp) resp).getData());
                adapter.notifyDataSetChanged();
            }
        }
    }
}

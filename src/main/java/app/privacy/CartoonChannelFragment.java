/*
 * Shows a two-column grid backed by a WallpaperAdapter and, once the views exist, asynchronously
 * requests recommended content of type 12. A SwitchCallback with selector 2 that holds this
 * fragment handles the response.
 */
package app.privacy;

import app.ui.ViewInsetsCompat;
import app.ui.SwitchCallback;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.qd.jjtv.apk.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.adapter.WallpaperAdapter;
import lazy.LazyValue;
import app.insets.ViewAttachListener;

public final class CartoonChannelFragment extends LayoutFragment {
    public static final int VIEW_TYPE = 0;

    public final LazyValue hotLoader = new LazyValue(HandlerFactory.ADAPTER_FACTORY);
    public final LazyValue newLoader = new LazyValue(HandlerFactory.HANDLER_B);

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cartoon_channel;
    }

    @Override
    public final void onViewReady() {
        // The time query parameter carries the current millisecond clock, so each request URL
        // differs; enqueue returns at once and the callback later runs on OkHttp's worker thread.
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example/api/custominforecommend?version=11&time=" + System.currentTimeMillis() + "&type=12").build()).enqueue(new SwitchCallback(2, this));
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The layout's root view itself must be the RecyclerView, or this cast throws.
        RecyclerView channelList = (RecyclerView) view;
        channelList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The supplied object comes from HandlerFactory.ADAPTER_FACTORY, whose invoke returns a
        // WallpaperAdapter, which makes this cast valid.
        channelList.setAdapter((WallpaperAdapter) hotLoader.get());
        ViewAttachListener insetsListener = new ViewAttachListener(view, 3);
        ViewInsetsCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }
}

/*
 * Checks the main screen's other pages against their data. These are the home banner and comic
 * grid, the channel's wallpaper list, and the profile's stored name and id, version and cache size
 * text. page finds an attached fragment of a given class. topPaddingAfterStatusBar sends a 25 px
 * status bar inset to a page's root and reads back its top padding. The channel test also hands a
 * SwitchCallback built with 2 direct answers, to see which status replaces the list.
 */
package com.qd.jjtv.apk;

import static com.qd.jjtv.apk.AppTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.jjtv.apk.activity.MainActivity;
import com.qd.jjtv.apk.model.Cartoon;
import com.qd.jjtv.apk.model.Wallpaper;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

import app.adapter.HomeListAdapter;
import app.adapter.WallpaperAdapter;
import app.privacy.CartoonChannelFragment;
import app.privacy.HomeFragment;
import app.privacy.MineFragment;
import app.ui.SwitchCallback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @After
    public void tearDown() {
        stop();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        // findFirst().get() throws NoSuchElementException when no fragment of that class is
        // attached; isInstance has already filtered, so the unchecked cast holds.
        return (T) main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
    }

    private static int topPaddingAfterStatusBar(View root) {
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 25, 0, 0)).build());
        // Padding equal to the inset shows that the page applies the status bar inset as its top
        // padding.
        return root.getPaddingTop();
    }

    @Test
    public void homeLoopsTheBannerAboveFourComics() throws Exception {
        HomeFragment home = page(openMain(), HomeFragment.class);
        Banner banner = home.getView().findViewById(R.id.top_banner);
        // getRealCount counts the banner's own items, while getCurrentItem is a pager position, so
        // only the step from one position to the next is checked.
        assertEquals(3, banner.getRealCount());
        int first = banner.getCurrentItem();
        // 4.1 s of looper time must move the banner exactly one position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(first + 1, banner.getCurrentItem());
        // The first banner page's image view has a drawable, so images were bound.
        assertNotNull(((ImageView) ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0)).getDrawable());

        RecyclerView grid = home.getView().findViewById(R.id.home_recycler);
        List<Object> cartoons = ((HomeListAdapter) grid.getAdapter()).items;
        assertEquals(4, cartoons.size());
        assertEquals("临时家教", ((Cartoon) cartoons.get(2)).getName());
        // Item 2 is checked through the model and row 0 through its view, covering both the data
        // and its binding.
        assertEquals("爱火难耐", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText());
        assertEquals(25, topPaddingAfterStatusBar(home.getView()));
    }

    @Test
    public void channelShowsWallpapersOnlyForStatusOne() throws Exception {
        serve();
        CartoonChannelFragment channel = page(openMain(), CartoonChannelFragment.class);
        WallpaperAdapter adapter = (WallpaperAdapter) channel.hotLoader.get();
        // The served wallpapers fill the adapter with 6 items.
        assertTrue(waitFor(() -> adapter.getItemCount() == 6));
        assertEquals("晨曦", ((Wallpaper) adapter.wallpapers.get(0)).getTitle());
        assertEquals(25, topPaddingAfterStatusBar(channel.getView()));

        SwitchCallback callback = new SwitchCallback(2, channel);
        Request request = new Request.Builder().url("http://api.example/").build();
        // Status 0 leaves the six wallpapers, and status 1 replaces them with the single item in
        // the answer.
        for (String status : new String[]{"0", "1"}) {
            callback.onResponse(new OkHttpClient().newCall(request), new Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1).code(200).message("").body(ResponseBody.create("{\"status\":\""
                            + status + "\",\"data\":[{\"title\":\"新\",\"logo\":\"\"}]}", null)).build());
            // The callback reaches the adapter through the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(status.equals("1") ? 1 : 6, adapter.getItemCount());
        }
    }

    @Test
    public void profileKeepsItsPicksAndShowsCacheSize() throws Exception {
        MineFragment mine = page(openMain(), MineFragment.class);
        String name = ((TextView) mine.getView().findViewById(R.id.personal_name)).getText().toString();
        String id = ((TextView) mine.getView().findViewById(R.id.personal_id)).getText().toString();
        assertTrue(id.matches("ID:\\d+"));
        assertEquals("1.0", ((TextView) mine.getView().findViewById(R.id.personal_version)).getText());
        // A second main activity shows the same name and id, so they are kept rather than picked
        // again.
        MineFragment again = page(openMain(), MineFragment.class);
        assertEquals(name, ((TextView) again.getView().findViewById(R.id.personal_name)).getText().toString());
        assertEquals(id, ((TextView) again.getView().findViewById(R.id.personal_id)).getText().toString());

        // Strict 1024-based thresholds, two decimals cut, not rounded.
        long[] sizes = {1024, 1536, 2_096_000, 3L << 30};
        // 1024 is not above 1 KB, so it stays in bytes; 1536 / 1024 = 1.5; 2,096,000 / 1,048,576 =
        // 1.9989, cut to 1.99; 3 << 30 is exactly 3 GB, with trailing zeros dropped.
        String[] shown = {"1024B", "1.5KB", "1.99MB", "3GB"};
        File cache = mine.requireContext().getCacheDir();
        for (int i = 0; i < sizes.length; i++) {
            clear(cache);
            // Every cache dir is emptied first, so the one sized file is all that is left in them.
            for (File external : mine.requireContext().getExternalCacheDirs()) clear(external);
            try (RandomAccessFile file = new RandomAccessFile(new File(cache, "sized"), "rw")) {
                // setLength gives the file that length without writing any data.
                file.setLength(sizes[i]);
            }
            // onResume recomputes the size text.
            mine.onResume();
            assertEquals(shown[i], mine.cacheSizeView.getText().toString());
        }
    }

    private static void clear(File dir) {
        // listFiles returns null for a plain file, which ends the recursion; contents go before
        // their directory, since File.delete fails on a non-empty directory.
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) {
            clear(f);
            f.delete();
        }
    }
}

/*
 * Checks the feed page. It covers what the page shows from the served recommend list and how it
 * reloads on a swipe refresh and on a RefreshEvent. It also covers what each failed answer does to
 * the spinner and the list, event bus registration across view destruction, and the refresh
 * layout's status bar margin. Answers arrive through ApiServer and OkHttp with waitFor, or are
 * handed straight to a SwitchCallback built with 1 and the fragment, followed by an idle of the
 * main looper.
 */
package com.qd.jjtv.apk;

import static com.qd.jjtv.apk.AppTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.jjtv.apk.activity.MainActivity;
import com.qd.jjtv.apk.model.App;

import org.greenrobot.eventbus.EventBusException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import app.bus.Bus;
import app.event.RefreshEvent;
import app.privacy.CartoonFeedFragment;
import app.privacy.SwipeRefreshInsetsListener;
import app.ui.SwitchCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * A one-item feed, so a reload can be told apart from the four items served by default.
     */
    private static final String ONE_APP = "{\"status\":\"1\",\"msg\":\"ok\",\"data\":[{\"title\":\"新应用\","
            + "\"logo\":\"\",\"actionvalue\":\"\",\"status\":1}]}";

    @After
    public void tearDown() {
        stop();
    }

    private static CartoonFeedFragment feedOf(MainActivity main) {
        return (CartoonFeedFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartoonFeedFragment).findFirst().get();
    }

    private static List<String> titles(CartoonFeedFragment feed) {
        List<String> titles = new ArrayList<>();
        // Each item is cast to App, so an item of any other type throws ClassCastException.
        for (Object app : feed.adapter.items) titles.add(((App) app).getTitle());
        return titles;
    }

    /**
     * Builds an OkHttp response for a fixed request, so a test can hand the callback a chosen code
     * and body without a network.
     */
    private static Response response(int code, ResponseBody body) {
        return new Response.Builder().request(new Request.Builder().url("http://api.example/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("").body(body).build();
    }

    @Test
    public void feedShowsTheServersApps() throws Exception {
        serve();
        MainActivity main = openMain();
        main.selectTab(0);
        CartoonFeedFragment feed = feedOf(main);
        // Four items means the served recommend list has loaded and been set on the adapter.
        waitFor(() -> feed.adapter.getItemCount() == 4);
        assertEquals(List.of("掌上阅读", "天天音乐", "极速浏览器", "趣味天气"), titles(feed));
        assertFalse(feed.swipeRefresh.isRefreshing());
        settle(2);
        RecyclerView list = feed.getView().findViewById(R.id.home_recycler);
        ViewGroup second = (ViewGroup) list.getChildAt(1);
        assertEquals("安装", ((TextView) second.findViewById(R.id.action_button)).getText());
        // The second row's button reads install and the first row's reads download, so the label
        // follows each item rather than being one fixed text.
        assertEquals("下载", ((TextView) list.getChildAt(0).findViewById(R.id.action_button)).getText());
    }

    @Test
    public void refreshAndBusEventLoadAgain() throws Exception {
        serve();
        CartoonFeedFragment feed = feedOf(openMain());
        waitFor(() -> feed.adapter.getItemCount() == 4);
        // The data is swapped mid-test, so only a fresh fetch can give one item.
        serve("recommend/14.json", ONE_APP);
        // Calls onRefresh directly, as a swipe would.
        new SwipeRefreshInsetsListener(feed).onRefresh();
        assertTrue(waitFor(() -> feed.adapter.getItemCount() == 1));

        // Restores the four-item data so the event-driven reload is told apart from the refresh
        // before it.
        serve();
        // home_tags posts a RefreshEvent off the main thread; the handler still runs on it.
        Thread poster = new Thread(() -> feed.getView().findViewById(R.id.home_tags).performClick());
        poster.start();
        // join makes sure the event has been posted, so the wait below covers only its delivery
        // and the reload.
        poster.join();
        assertTrue(waitFor(() -> feed.adapter.getItemCount() == 4));
    }

    @Test
    public void everyFailureStopsTheSpinnerAndEmptiesTheList() throws Exception {
        serve();
        CartoonFeedFragment feed = feedOf(openMain());
        waitFor(() -> feed.adapter.getItemCount() == 4);
        // A copy of the loaded items lets each case start again from a full list.
        List<Object> loaded = new ArrayList<>(feed.adapter.items);
        SwitchCallback callback = new SwitchCallback(1, feed);
        Call call = new OkHttpClient().newCall(new Request.Builder().url("http://api.example/").build());
        // The cases are a 404, a 200 with no body, a body cut off mid-JSON and a transport error.
        Runnable[] failures = {
                () -> callback.onResponse(call, response(404, ResponseBody.create("", null))),
                () -> callback.onResponse(call, response(200, null)),
                () -> callback.onResponse(call, response(200, ResponseBody.create("[1,", null))),
                () -> callback.onFailure(call, new IOException("refused")),
        };
        for (Runnable failure : failures) {
            feed.adapter.setItems(loaded);
            // Each case refills the list and turns the spinner on, so the checks prove that this
            // failure alone stopped the spinner and cleared the list.
            feed.swipeRefresh.setRefreshing(true);
            failure.run();
            // The callback reaches the UI through the main looper, so idle runs its work before
            // the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(feed.swipeRefresh.isRefreshing());
            assertEquals(0, feed.adapter.getItemCount());
        }
    }

    @Test
    public void destroyedViewUnregistersOnce() throws Exception {
        CartoonFeedFragment feed = feedOf(openMain());
        // typesBySubscriber lists registered subscribers and subscriptionsByEventType lists their
        // handlers by event; the fragment must leave both.
        assertTrue(Bus.getDefault().typesBySubscriber.containsKey(feed));
        List<LogRecord> logged = new ArrayList<>();
        // Records everything Bus logs, so complaints about unregistering can be counted.
        Bus.getDefault().logger.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        feed.onDestroyView();
        assertFalse(Bus.getDefault().typesBySubscriber.containsKey(feed));
        assertTrue(Bus.getDefault().subscriptionsByEventType.get(RefreshEvent.class).stream()
                .noneMatch(s -> s.subscriber == feed));
        // The first unregister logs nothing; the second, with nothing left registered, logs once
        // instead of throwing.
        assertTrue(logged.isEmpty());
        feed.onDestroyView();
        assertEquals(1, logged.size());
        // A recreated view subscribes again; subscribing while subscribed is an error.
        feed.initViews(feed.getView());
        assertTrue(Bus.getDefault().typesBySubscriber.containsKey(feed));
        assertThrows(EventBusException.class, () -> feed.initViews(feed.getView()));
    }

    @Test
    public void refreshLayoutFollowsTheStatusBar() throws Exception {
        CartoonFeedFragment feed = feedOf(openMain());
        // A 30 px status bar inset must become the refresh layout's top margin.
        ViewCompat.dispatchApplyWindowInsets(feed.swipeRefresh, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 30, 0, 0)).build());
        assertEquals(30, ((ViewGroup.MarginLayoutParams) feed.swipeRefresh.getLayoutParams()).topMargin);
    }
}

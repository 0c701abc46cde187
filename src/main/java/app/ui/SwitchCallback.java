/*
 * Serves, by kind, as a RecyclerView child-bounds measurer, a sequence source and an OkHttp
 * response handler for three screens. As a measurer it reads decorated edges and margins through a
 * LayoutManager target. As a sequence it returns a child-view iterator, an Iterable's iterator or
 * a coroutine-built iterator. As an HTTP callback it parses the JSON body with Gson, then either
 * updates static configuration and advances the splash screen, or posts result and refresh
 * runnables to a fragment's loader handler. Every path that reads a body closes it, and non-200
 * responses are closed unread.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.qd.jjtv.apk.activity.SplashActivity;
import com.qd.jjtv.apk.model.CiquanConfiguration;
import com.qd.jjtv.apk.model.Configuration;
import com.qd.jjtv.apk.model.Cpa;
import com.qd.jjtv.apk.model.Id;
import com.qd.jjtv.apk.model.RecomResp;
import com.qd.jjtv.apk.model.WallpaperResp;

import app.privacy.CartoonChannelFragment;
import app.privacy.CartoonFeedFragment;
import app.privacy.RefreshRunnable;
import app.provider.DownloadUtils;
import app.provider.RewardAdHolder;
import app.util.BlockSequence;
import app.util.DataRunnable;
import app.util.SequenceBuilder;
import text.StringUtilsKt;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

// One class serving several callbacks; kind selects the branch taken in each method.
public final class SwitchCallback implements Sequence, ChildBoundsCallback, Callback {

    /**
     * Selects the branch in every method. In getChildEnd and getChildStart, 0 measures horizontally and
     * any other value vertically. In iterator, onFailure and onResponse, 0, 1 and any other value each pick their
     * own target type, and target must be of the type that branch casts to.
     */
    public final int kind;

    /**
     * Cast anew in each method according to kind. The bounds methods need a LayoutManager.
     * iterator needs a ViewGroup for kind 0, an Iterable for kind 1 and a Function2 otherwise. The
     * HTTP callbacks need a SplashActivity for kind 0, a CartoonFeedFragment for kind 1 and a
     * CartoonChannelFragment otherwise.
     */
    public final Object target;

    /**
     * Far edge of the child plus its margin on the axis chosen by kind. getChildEnd(view) -
     * getChildStart(view) is the full extent: left 10, right 110 and margins of 5 give 115 - 5 = 110.
     */
    public int getChildEnd(View view) {
        switch (kind) {
            case 0: {
                RecyclerView.LayoutManager layout = (RecyclerView.LayoutManager) target;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated edges include item decoration insets, so the result spans decorations
                // and margin together. The params cast means the view must be a RecyclerView
                // child.
                return layout.getDecoratedRight(view) + params.rightMargin;
            }
            default: {
                RecyclerView.LayoutManager layout = (RecyclerView.LayoutManager) target;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Vertical branch: the bottom edge, including decoration, plus the bottom margin.
                return layout.getDecoratedBottom(view) + params.bottomMargin;
            }
        }
    }

    /**
     * Near edge of the child minus its margin, on the same axis as getChildEnd.
     */
    public int getChildStart(View view) {
        switch (kind) {
            case 0: {
                RecyclerView.LayoutManager layout = (RecyclerView.LayoutManager) target;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Subtracting the left margin moves the start outward, so end minus start counts
                // both margins.
                return layout.getDecoratedLeft(view) - params.leftMargin;
            }
            default: {
                RecyclerView.LayoutManager layout = (RecyclerView.LayoutManager) target;
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Vertical branch: the top edge, including decoration, minus the top margin.
                return layout.getDecoratedTop(view) - params.topMargin;
            }
        }
    }

    /**
     * Nothing checks that target fits kind, so a mismatch only shows as a ClassCastException when
     * a method runs.
     */
    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 1: {
                // Kind 1 hands out the Iterable's own iterator, so that iterator's remove and
                // concurrency behaviour apply unchanged.
                final Iterable es = (Iterable) target;
                return es.iterator();
            }
            case 0: {
                ViewGroup target = (ViewGroup) this.target;
                // Kind 0 walks the group's children by index and supports removing the child last
                // returned.
                return new MultiIterator(0, target);
            }

            default: {
                Function2 target1 = (Function2) this.target;
                // The default kind treats target as a two-argument block. The builder serves as
                // both its receiver and its completion, and nextStep must be set before the
                // builder is returned as the iterator.
                Intrinsics.checkNotNullParameter(target1, "block");
                final SequenceBuilder builder = new SequenceBuilder();
                // A BaseContinuationImpl block is asked to create its own continuation bound to
                // the builder; any other Function2 is wrapped in BlockSequence.
                Object buildNextStep = target1 instanceof BaseContinuationImpl ? ((BaseContinuationImpl) target1).create(builder, builder) :
                        new BlockSequence(builder, builder, target1);
                builder.nextStep = buildNextStep;
                return builder;
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // A failed splash request still advances the splash screen through scheduleNext,
                // as the response path does.
                Log.e("lytest", "SplashActivity getConfig onFailure: " + e);
                SplashActivity target = (SplashActivity) this.target;
                SplashActivity.scheduleNext(target);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                Log.e("lytest", "RecomFragment getData onFailure: " + e);
                CartoonFeedFragment fragment = (CartoonFeedFragment) target;
                ((Handler) fragment.feedLoader.getHandler()).post(new RefreshRunnable(fragment, 3));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // Wallpaper request failures are only logged, and nothing is posted to the
                // fragment.
                Log.e("lytest", "WallpaperFragment getWallpapers onFailure: " + e);
                return;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Only a 200 response with a body is parsed, and a non-200 response is closed
                // unread. On every non-throwing path, the splash screen is advanced at the end.
                if (response.code() == 200) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            final String json = responseBody.string();
                            Gson gson = new Gson();
                            Configuration resp = gson.fromJson(json, Configuration.class);
                            // mhStart is normalized before being compared with "1". Any other
                            // value finishes the splash activity instead of applying the
                            // configuration.
                            if (Intrinsics.areEqual(StringUtilsKt.normalize(resp.getData().getMhStart()).toString(), "1")) {
                                // The ciquan configuration and its cpa and id fields are nested
                                // values, each parsed into its own type by a further fromJson
                                // call.
                                CiquanConfiguration ciquan = gson.fromJson(resp.getData().getCiquanConfiguration(), CiquanConfiguration.class);
                                Cpa cpa = gson.fromJson(ciquan.getCpa(), Cpa.class);
                                // A zero status leaves the download fields in DownloadUtils as
                                // they were; any other status overwrites all three.
                                if (cpa.getStatus() != 0) {
                                    DownloadUtils.cpaUrl = cpa.getUrl();
                                    DownloadUtils.cpaName = cpa.getName();
                                    DownloadUtils.cpaPackageName = cpa.getPackageName();
                                }
                                Id id = gson.fromJson(ciquan.getId(), Id.class);
                                // A missing id throws a NullPointerException here, which the
                                // Exception handler catches, so scene ids are not set.
                                Intrinsics.checkNotNull(id);
                                RewardAdHolder.setSceneIds(id);
                            } else {
                                ((SplashActivity) target).finish();
                            }
                        } catch (Exception e) {
                            // Parse failures, including a null data object, are logged. The body
                            // is then closed and the splash screen still advances.
                            Log.e("lytest", "SplashActivity getConfig onResponse: " + e);
                        } catch (Throwable t) {
                            // Throwables that are not Exceptions still close the body and advance
                            // the splash screen before propagating.
                            responseBody.close();
                            SplashActivity.scheduleNext((SplashActivity) target);
                            throw t;
                        }
                        responseBody.close();
                    }
                } else {
                    response.close();
                }
                SplashActivity target = (SplashActivity) this.target;
                // Reached after success, a finished activity, a logged parse failure, a non-200
                // code or a null body, so scheduleNext runs once on each of these paths.
                SplashActivity.scheduleNext(target);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Every outcome posts one runnable to the feed loader's handler: data with code 3
                // on success, then refresh code 0 on a parse failure, 1 on a missing body and 2 on
                // a non-200 response.
                if (response.code() == 200) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            final String json = responseBody.string();
                            Gson gson = new Gson();
                            // The parsed response is delivered without any status field being
                            // checked.
                            final RecomResp resp = gson.fromJson(json, RecomResp.class);
                            ((Handler) ((CartoonFeedFragment) target).feedLoader.getHandler()).post(new DataRunnable((CartoonFeedFragment) target, 3, resp));
                        } catch (Exception e) {
                            // After logging, a parse failure posts refresh code 0; the finally
                            // block closes the body on both outcomes.
                            Log.e("lytest", "RecomFragment getData onResponse: " + e);
                            ((Handler) ((CartoonFeedFragment) target).feedLoader.getHandler()).post(new RefreshRunnable((CartoonFeedFragment) target, 0));
                        } finally {
                            responseBody.close();
                        }
                    } else {
                        ((Handler) ((CartoonFeedFragment) target).feedLoader.getHandler()).post(new RefreshRunnable((CartoonFeedFragment) target, 1));
                    }
                } else {
                    ((Handler) ((CartoonFeedFragment) target).feedLoader.getHandler()).post(new RefreshRunnable((CartoonFeedFragment) target, 2));
                    // The non-200 response is closed after the refresh is posted.
                    response.close();
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Non-200 codes and null bodies post nothing, so the channel fragment gets no
                // notice of these outcomes.
                if (response.code() == 200) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            final String json = responseBody.string();
                            Gson gson = new Gson();
                            final WallpaperResp resp = gson.fromJson(json, WallpaperResp.class);
                            // Only status "1" posts data, with code 4, to the channel fragment's
                            // newLoader handler. Any other status is dropped without notifying the
                            // fragment.
                            if (Intrinsics.areEqual(resp.getStatus(), "1")) {
                                ((Handler) ((CartoonChannelFragment) target).newLoader.getHandler()).post(new DataRunnable((CartoonChannelFragment) target, 4, resp));
                            }
                        } catch (Exception e) {
                            Log.e("lytest", "WallpaperFragment getWallpapers onResponse: " + e);
                        } finally {
                            responseBody.close();
                        }
                    }
                } else {
                    response.close();
                }
                return;
            }
        }
    }
}

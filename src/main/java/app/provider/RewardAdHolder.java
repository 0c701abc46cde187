/*
 * Holds shared static state for reward-video ads. This is the scene ids parsed from an Id's
 * comma-separated string, the ad preloaded by CachedRewardAdListener, and a Handler that the
 * interaction listener uses to post and cancel delayed tasks. buildScene turns the stored ids into
 * a KsScene.
 */
package app.provider;

import android.os.Handler;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qd.jjtv.apk.model.Id;

import java.util.ArrayList;

import lazy.LazyValue;

import app.simplex.RandomHelper;

import strings.CollectionUtils;
import text.StringUtilsKt;

public final class RewardAdHolder {

    public static final ArrayList sceneIds = new ArrayList();

    public static KsRewardVideoAd currentAd;

    public static final LazyValue handlerHolder;

    public static final Handler getHandler() {
        return (Handler)handlerHolder.getValue();
    }

    /**
     * The list is cleared before parsing. Long.parseLong throws NumberFormatException on a
     * non-numeric part, and in that case sceneIds stays empty.
     */
    public static void setSceneIds(Id id) {
        ArrayList ids = sceneIds;
        ids.clear();
        Iterable parts = StringUtilsKt.split(id.getIds(), new String[]{","});
        ArrayList values = new ArrayList(CollectionUtils.collectionSize(parts));
        for (String part : (Iterable<String>) parts) {
            values.add(Long.valueOf(Long.parseLong(part)));
        }
        ids.addAll(values);

    }

    public static KsScene buildScene() {
        // Each call picks a random stored id; with ids [5, 7], each is chosen about half the time.
        // With no ids stored, the fixed fallback id is used.
        long sceneId = !sceneIds.isEmpty()
                ? ((Number)sceneIds.get( RandomHelper.INSTANCE.nextInt(sceneIds.size()))).longValue() : 8951000531L;

        KsScene build = new KsScene.Builder(sceneId).screenOrientation(1) .build();
        return build ;
    }

    static {
        handlerHolder = new LazyValue(ServiceFactory.MAIN_HANDLER);
    }
}

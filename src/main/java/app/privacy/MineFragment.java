/*
 * Shows a profile screen whose name, avatar and numeric ID are chosen at random on first display
 * and stored in DownloadPrefs, so they stay the same on later visits. The version name comes from
 * the package manager. On each resume, onResume adds up the internal and external cache
 * directories and writes the total, scaled to B, KB, MB, GB or TB, into cacheSizeView.
 */
package app.privacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.qd.jjtv.apk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.provider.DownloadPrefs;
import app.simplex.RandomHelper;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import util.FileSizes;

public final class MineFragment extends LayoutFragment {
    /**
     * Set in initViews and read in onResume, which the fragment lifecycle runs after the view is
     * created.
     */
    public TextView cacheSizeView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.personal_head);
        TextView name = (TextView) view.findViewById(R.id.personal_name);
        TextView id = (TextView) view.findViewById(R.id.personal_id);
        TextView version = (TextView) view.findViewById(R.id.personal_version);
        View cacheName = view.findViewById(R.id.personal_cache);
        Intrinsics.checkNotNullExpressionValue(cacheName, "findViewById(...)");
        cacheSizeView = (TextView) cacheName;
        // -1 marks a value not yet stored; once picked, the index is saved so the same title and
        // avatar come back next time.
        int index = DownloadPrefs.getPreferences().getInt("personal_index", -1);
        if (index == -1) {
            index = RandomHelper.INSTANCE.nextInt(titles.length);
            DownloadPrefs.getPreferences().edit().putInt("personal_index", index).apply();
        }
        // The ID follows the same store-once pattern under its own key.
        int idNumber = DownloadPrefs.getPreferences().getInt("id", -1);
        if (idNumber == -1) {
            idNumber = RandomHelper.INSTANCE.nextInt(1000000000);
            DownloadPrefs.getPreferences().edit().putInt("id", idNumber).apply();
        }
        int avatarId;
        // Indexes 0 to 3 match the four titles; any other stored value gives resource id 0 here.
        if (index == 0) {
            avatarId = R.drawable.head1;
        } else if (index == 1) {
            avatarId = R.drawable.head2;
        } else if (index != 2) {
            avatarId = index != 3 ? 0 : R.drawable.head4;
        } else {
            avatarId = R.drawable.head3;
        }
        avatar.setImageResource(avatarId);
        name.setText(titles[index]);
        id.setText("ID:" + idNumber);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        String packageName = requireContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException from looking up the app's own package is passed on
            // unchanged through rethrow.
            throw rethrow(e);
        }
        version.setText(packageInfo == null ? null : packageInfo.versionName);
    }

    @Override
    public final void onResume() {
        super.onResume();
        TextView cacheSize = cacheSizeView;
        if (cacheSize == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cacheSize");
            throw null;
        }
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        // Sums the internal cache and every external cache dir; null entries from
        // getExternalCacheDirs, which Android returns for unavailable storage, are skipped.
        long size = FileSizes.sizeOf(cacheDir);
        File[] cacheDirs = context.getExternalCacheDirs();
        long j = 0;
        if (cacheDirs != null) {
            for (File it : cacheDirs) {
                if (it != null) {
                    j += FileSizes.sizeOf(it);
                }
            }
        }
        long size2 = size + j;
        StringBuilder text;
        // Thresholds are strict, so exactly 1024 bytes prints as 1024B. Each unit divides by its
        // power of 1024 and keeps at most two decimals rounded down: 1500 bytes gives 1.4648 and
        // shows 1.46KB, and 1572864 bytes shows 1.5MB.
        if (size2 > 1024L * 1024 * 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.DOWN);
            text = new StringBuilder().append(df.format(size2 / ((double) 1024 * 1024 * 1024 * 1024))).append("TB");
        } else if (size2 > 1024L * 1024 * 1024) {
            DecimalFormat df2 = new DecimalFormat("#.##");
            df2.setRoundingMode(RoundingMode.DOWN);
            text = new StringBuilder().append(df2.format(size2 / ((double) 1024 * 1024 * 1024))).append("GB");
        } else if (size2 > 1024L * 1024) {
            DecimalFormat df3 = new DecimalFormat("#.##");
            df3.setRoundingMode(RoundingMode.DOWN);
            text = new StringBuilder().append(df3.format(size2 / ((double) 1024 * 1024))).append("MB");
        } else if (size2 > 1024) {
            DecimalFormat df4 = new DecimalFormat("#.##");
            df4.setRoundingMode(RoundingMode.DOWN);
            text = new StringBuilder().append(df4.format(size2 / ((double) 1024))).append("KB");
        } else {
            text = new StringBuilder().append(size2).append('B');
        }
        cacheSize.setText(text.toString());
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(e) so the branch
        // visibly ends.
        throw (T) thrown;
    }

    /**
     * The array length bounds the random index above, and its order matches the avatar mapping by
     * index.
     */
    public static final String[] titles = new String[]{"浅陌初心。", "╭ァ忆回秋瑶恋", "忆挽青笙尽", "\u3074\u574f\u813e\u6eca\u221e"};
}

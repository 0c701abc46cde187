package app.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the package installer for a downloaded APK.
 */
public final class ApkInstaller {
    private ApkInstaller() {
    }

    public static void install(Context context, String path) {
        // The path is wrapped in a File and handled the same way.
        install(context, new File(path));
    }

    public static void install(Context context, File file) {
        // From API 24 a file:// address handed to another app throws, so the file goes out
        // through the manifest's FileProvider with a read grant.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type the package installer answers to.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Callers pass the application context, which can only start an activity in a new task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

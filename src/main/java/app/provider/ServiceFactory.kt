/*
 * Builds values on demand behind one Function0 type. The kind fixed at construction picks what
 * each invoke creates, and nothing here is cached, so every call makes a new object or lookup. The
 * companion exposes one shared instance per kind. Kinds 2 and 5 both go through resolveFile, which
 * checks kind again to pick its path.
 */
package app.provider

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.context.AppContext
import com.google.gson.Gson
import java.io.File
import notification.ApplicationHelper

// Lazy providers; the kind selects which value is created.
class ServiceFactory(val kind: Int) : Function0<Any?> {

    /**
     * Kinds 0 and 3 give the same kind of main-thread Handler, and any kind outside 0 to 7 falls
     * to the default value.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> Handler(Looper.getMainLooper())
        1 -> AppContext.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        2 -> resolveFile()
        3 -> Handler(Looper.getMainLooper())
        4 -> ApplicationHelper(AppContext.getApplication())
        5 -> resolveFile()
        6 -> Gson()
        7 -> AppContext.getApplication().getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        else -> UrlIdMapTypeHolder().value
    }

    /**
     * Only kind 2 takes the downloads-directory branch; kind 5, or any other kind, builds the temp
     * path from the CPA file.
     */
    fun resolveFile(): File = when (kind) {
        2 -> {
            val dir = AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            File(dir, DownloadUtils.cpaName)
        }
        else -> {
            val cpaFile = DownloadUtils.getCpaFile()
            // The suffix goes on the CPA file's path itself, giving a sibling file: "/x/game.apk"
            // becomes "/x/game.apk.temp".
            val tempPath = cpaFile.absolutePath + ".temp"
            File(tempPath)
        }
    }

    companion object {
        @JvmField
        val MAIN_HANDLER = ServiceFactory(0)
        @JvmField
        val DOWNLOAD_MANAGER = ServiceFactory(1)
        @JvmField
        val DOWNLOAD_DIR_FILE = ServiceFactory(2)
        @JvmField
        val MAIN_HANDLER_ALT = ServiceFactory(3)
        @JvmField
        val APP_HELPER = ServiceFactory(4)
        @JvmField
        val TEMP_FILE = ServiceFactory(5)
        @JvmField
        val GSON = ServiceFactory(6)
        @JvmField
        val PREFERENCES = ServiceFactory(7)
        @JvmField
        val DEFAULT_VALUE = ServiceFactory(8)
    }
}

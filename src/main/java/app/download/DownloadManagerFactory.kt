/*
 * Supplies the system DownloadManager, looking it up from the application context on every invoke.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import app.context.AppContext

object DownloadManagerFactory : Function0<DownloadManager> {
    override fun invoke(): DownloadManager =
        AppContext.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}

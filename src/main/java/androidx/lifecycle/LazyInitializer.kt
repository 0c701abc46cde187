package androidx.lifecycle

import net.ResponseWrapper
import java.security.cert.X509Certificate

/**
 * Shared zero-argument lambda: kind 0 delegates to [SavedStateHandles.getViewModel], any other kind
 * returns the peer certificates of the wrapped handshake as [X509Certificate]s.
 */
class LazyInitializer(@JvmField val kind: Int, @JvmField val payload: Any?) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // payload must be a ViewModelStoreOwner here; any other type throws ClassCastException.
            0 -> return SavedStateHandles.getViewModel(payload as ViewModelStoreOwner)
            else -> {
                // Any kind other than 0, negatives included, comes here; payload must then be a
                // ResponseWrapper or the cast throws.
                val resp = payload as ResponseWrapper
                // Throws if the response has no handshake; a certificate that is not X.509 fails
                // the cast.
                return resp.handshake!!.peerCertificates.map { it as X509Certificate }
            }
        }
    }
}

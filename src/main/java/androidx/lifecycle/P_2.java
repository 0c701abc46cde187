package androidx.lifecycle;

public final class P_2 {
    private P_2() {
    }

    /** The owner's ViewModel that keeps its SavedStateHandles. */
    public static ViewModel c(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}

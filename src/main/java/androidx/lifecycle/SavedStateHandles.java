package androidx.lifecycle;

public final class SavedStateHandles {
    /**
     * Static helpers only; not instantiable.
     */
    private SavedStateHandles() {
    }

    /** The owner's ViewModel that keeps its SavedStateHandles. */
    public static ViewModel getViewModel(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}

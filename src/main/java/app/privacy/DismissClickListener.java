/*
 * Click handler for two buttons of PrivacyPolicyDialog, with the index choosing which one. Index 0
 * dismisses the dialog and then runs its primaryHandler; any other index dismisses it and runs its
 * secondaryHandler. If the handler is null, the click only closes the dialog.
 */
package app.privacy;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public DismissClickListener(PrivacyPolicyDialog privacyPolicyDialog, int i) {
        this.index = i;
        this.owner = privacyPolicyDialog;
    }

    public final int index;
    public final PrivacyPolicyDialog owner;

    @Override
    public final void onClick(View view) {
        int i = index;
        PrivacyPolicyDialog privacyPolicyDialog = owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(privacyPolicyDialog, "this$0");
                // Dismissal comes before the callback, so the handler always runs with the dialog
                // already closed.
                privacyPolicyDialog.dismiss();
                Function0 resultSupplier = privacyPolicyDialog.primaryHandler;
                if (resultSupplier != null) {
                    resultSupplier.invoke();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(privacyPolicyDialog, "this$0");
                privacyPolicyDialog.dismiss();
                Function0 resultSupplier2 = privacyPolicyDialog.secondaryHandler;
                if (resultSupplier2 != null) {
                    resultSupplier2.invoke();
                    return;
                }
                return;
        }
    }
}

/*
 * Shows the privacy layout with its agree and disagree buttons, each bound to a
 * DismissClickListener that carries this dialog and a choice, 0 for agree and 1 for disagree.
 * primaryHandler and secondaryHandler are public fields holding Function0 callbacks.
 */
package app.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.qd.jjtv.apk.R;

import kotlin.jvm.functions.Function0;

/**
 * The privacy policy, which must be answered: back and outside touches don't close it.
 */
public final class PrivacyPolicyDialog extends DialogFragment {
    public Function0 primaryHandler;
    public Function0 secondaryHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is first shown, so it applies from the start.
        setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        view.findViewById(R.id.privacy_agree).setOnClickListener(new DismissClickListener(this, 0));
        view.findViewById(R.id.privacy_disagree).setOnClickListener(new DismissClickListener(this, 1));
        return view;
    }
}

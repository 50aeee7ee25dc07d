/*
 * Shows a modal name prompt built from the dialog_name layout, and on OK casts the hosting
 * activity to NameDialogListener and passes it the EditText's current text. Cancel has no
 * listener, so it only dismisses the dialog.
 */
package com.example.refugiacraft;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Asks for the player name. OK hands the entered text to the activity the dialog is attached to
 * through NameDialogListener.applyTexts; cancel only closes the dialog.
 */
public class NameDialog extends AppCompatDialogFragment {

    /**
     * Must be implemented by the activity showing this dialog; otherwise the OK click fails with a
     * ClassCastException.
     */
    public interface NameDialogListener {
        void applyTexts(String name);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_name, null);
        // Kept final so the anonymous click listener can read the text at the moment OK is
        // pressed.
        final EditText editTextName = view.findViewById(R.id.editText_Spielername);

        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.dialog_name)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The text is passed even when empty; it is not trimmed.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ((NameDialogListener) requireActivity()).applyTexts(editTextName.getText().toString());
                    }
                })
                .create();
    }
}

/*
 * Inflates the shared number_entry layout and labels its button from buttonText. On a tap it trims
 * the field, then either shows a toast for an empty entry or passes the number to the subclass's
 * onNumber.
 */
package com.elderen.findnow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Base of the dialer and search tabs: a number field and a button. An empty field says so;
 * otherwise the button hands the number to onNumber.
 */
public abstract class NumberEntryFragment extends Fragment {
    /**
     * Read once, when the view is created.
     */
    protected abstract String buttonText();

    protected abstract void onNumber(String number);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.number_entry, container, false);
        final EditText numberField = view.findViewById(R.id.number);
        Button button = view.findViewById(R.id.action);
        button.setText(buttonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a field of only spaces counts as empty, and the number
                // passed on never has outer spaces, so " 98765 " becomes "98765".
                String number = numberField.getText().toString().trim();
                if (number.isEmpty()) {
                    Toast.makeText(getActivity(), "Enter a number", Toast.LENGTH_SHORT).show();
                } else {
                    onNumber(number);
                }
            }
        });
        return view;
    }
}

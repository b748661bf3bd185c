/*
 * Builds its untitled layout in the constructor, so each new RateDialog is ready to show. The
 * button hands the dialog's context to MainActivity.openAppRating and then dismisses the dialog.
 */
package com.evtedor.tabir;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.evtedor.tabir.Activities.MainActivity;

/**
 * Asks the user to rate the app; its button opens the rating and closes the dialog.
 */
public class RateDialog extends Dialog {

    public RateDialog(Context context) {
        super(context);
        // This must come before setContentView, because the platform throws once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.openAppRating(getContext());
                dismiss();
            }
        });
    }
}

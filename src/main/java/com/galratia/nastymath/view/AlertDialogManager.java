/*
 * Builds and shows an alert dialog with the given title and message. An OK button with an empty
 * click handler is added only when status is non-null.
 */
package com.galratia.nastymath.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {
    public void showAlertDialog(Context context, String title, String message, Boolean status){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        if (status != null) {
            alertDialog.setButton("OK", new DialogInterface.OnClickListener()  {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        alertDialog.show();
    }

}

// Replacement for the AlertView dialog library: a platform AlertDialog with the given title,
// message and buttons. onItemClick gets the button's position, counting the destructive then the
// other buttons from 0 (shown left to right: negative, positive, neutral); the cancel button
// answers -1.
package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertHelper {
    public enum AlertStyle {ActionSheet, Alert}

    private final AlertDialog.Builder builder;

    public AlertHelper(String title, String msg, String cancel, String[] destructive, String[] others,
                       Context context, AlertStyle style, final ItemClickListener listener) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        for (int i = 0; i < buttons.size(); i++) {
            final int position = i;
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onItemClick(AlertHelper.this, position);
                }
            };
            if (i == 0) {
                builder.setNegativeButton(buttons.get(i), click);
            } else if (i == 1) {
                builder.setPositiveButton(buttons.get(i), click);
            } else {
                builder.setNeutralButton(buttons.get(i), click);
            }
        }
        if (cancel != null) {
            builder.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onItemClick(AlertHelper.this, -1);
                }
            });
        }
    }

    public void show() {
        builder.show();
    }
}

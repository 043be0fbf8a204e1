// Stand-in for the "spots" progress dialog library (obfuscated name): a plain dialog showing the message.
package e.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class f_2 extends AlertDialog {

    public f_2(Context context, String message, int theme, boolean cancelable,
               DialogInterface.OnCancelListener cancelListener, DialogInterface.OnDismissListener dismissListener) {
        super(context, theme);
        setMessage(message);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        setOnDismissListener(dismissListener);
    }
}

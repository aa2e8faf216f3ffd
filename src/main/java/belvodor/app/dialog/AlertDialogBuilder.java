package belvodor.app.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The framework's builder for alert dialogs: the platform AlertDialog.Builder (title, message,
 * buttons, list adapter, cancel/dismiss listeners, create, show).
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}

/*
 * Setters store title, message, icons and listeners in fields, and onCreate reads them once to
 * build the view tree in code, with no layout file. Call the setters before the dialog is first
 * shown, because later changes do not reach views that already exist. Each button gets a
 * DialogButtonListener built with this dialog, and addButton turns an icon id of 0 into no button
 * at all.
 */
package lib.wear.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;


/**
 * Round-screen confirm dialog: a title, a message and up to two buttons, each an icon with its
 * word (Cancel, OK). A button runs its listener (positive reports -1, negative -2) and then
 * dismisses the dialog; a button whose icon was never set is not shown.
 */
public class WearDialog extends Dialog {
    public CharSequence title;
    public CharSequence message;
    /**
     * An icon id of 0, the field's default, means this button is left out, because addButton
     * returns early on 0.
     */
    public int positiveIcon;
    public int negativeIcon;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public WearDialog(Context context) {
        super(context);
    }

    /**
     * Only the field is stored; super is not called, so the window title stays unset and the text
     * appears only in titleView built by onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    /**
     * Returns this so calls can be chained. setTitle cannot chain because it keeps Dialog's void
     * signature.
     */
    public WearDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public WearDialog setMessage(int messageId) {
        return setMessage(getContext().getText(messageId));
    }

    public WearDialog setPositiveButton(int iconId, DialogInterface.OnClickListener listener) {
        this.positiveIcon = iconId;
        this.positiveListener = listener;
        return this;
    }

    public WearDialog setNegativeButton(int iconId, DialogInterface.OnClickListener listener) {
        this.negativeIcon = iconId;
        this.negativeListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView below, since window features cannot be requested
        // after content is set; it removes the platform title bar so only titleView shows the
        // title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // Converts 16dp to pixels; for example, density 2.0 gives 32 px here and 16 px wherever
        // padding / 2 is used.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setText(title);
        // A null title removes the view from the layout (GONE) rather than leaving an empty gap.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        content.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        content.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        // Negative on the left, positive on the right.
        addButton(buttons, negativeIcon, android.R.string.cancel, new DialogButtonListener(1, this), padding);
        addButton(buttons, positiveIcon, android.R.string.ok, new DialogButtonListener(0, this), padding);
        content.addView(buttons);

        // The ScrollView lets a long message scroll on a small round screen; its height wraps the
        // content.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addButton(LinearLayout parent, int iconId, int wordId, View.OnClickListener listener, int padding) {
        // With both icons unset, the button row is still added but holds no children.
        if (iconId == 0) {
            return;
        }
        // The icon with its word below it.
        TextView button = new TextView(getContext());
        button.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        button.setText(wordId);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        button.setOnClickListener(listener);
        parent.addView(button);
    }
}

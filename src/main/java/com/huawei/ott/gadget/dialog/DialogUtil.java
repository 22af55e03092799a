package com.huawei.ott.gadget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.glo.videozone.R;
import com.huawei.ott.sdk.errorcode.ErrorMessage;

/**
 * Dialog utility class<br>
 * <p>
 * Contain common dialogs require by UI components<br>
 */
public final class DialogUtil {

    /**
     * Creates a simple dialog used to display a message to user with a OK button.<br>
     *
     * @param context                   - context
     * @param message                   - the message id
     * @return the created dialog
     */
    public static CustomDialog createMessageDialog(Context context, int message) {
        // Looks up the string eagerly, so an invalid resource id throws here rather than when the
        // dialog is shown. The OK button has no listener.
        return new CustomDialogBuilder(context)
                .setMessage(context.getResources().getString(message))
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Display the error message.
     *
     * @param context - context
     * @param error   - the message
     */
    public static void showErrorMessage(Context context, ErrorMessage error) {
        // Shows nothing when the error or its message is null, so callers may pass an unchecked
        // result.
        if (error != null) {
            String errorMessage = error.getMessage();
            if (errorMessage != null) {
                CustomDialog dialog = new CustomDialogBuilder(context)
                        .setMessage(errorMessage)
                        .setPositiveButton(R.string.ok, null)
                        .create();
                // Shows the dialog immediately and does not return it, so the caller cannot
                // dismiss it later.
                dialog.show();
            }
        }
    }

    /**
     * Show the message dialog within the given text and a OK button.<br>
     *
     * @param context the context
     * @param title   the title of the dialog
     * @param message the message to be shown
     */
    public static void showMessageDialog(Context context, String title, String message) {
        // Unlike the other factories, this one marks the dialog as single-button and shows it at
        // once.
        new CustomDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setSingleButton(true)
                .create()
                .show();
    }

    /**
     * Creates a message dialog with a OK button, the message is read from the given resource id.
     *
     * @param context                   - context
     * @param message                   - the message id
     * @param positiveButtonOnClickListener - the listener instance for the positive button
     * @return the created dialog
     */
    public static CustomDialog createResourceDialog(Context context, int message,
                                                    DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // Resolves the resource id to text, then delegates, so both factories build the same
        // dialog.
        return createOkDialog(context, context.getResources().getString(message),
                positiveButtonOnClickListener);
    }

    /**
     * Creates a message dialog used to display a short message to user with a Ok button.<br>
     *
     * @param context                   - context
     * @param message                   - the dialog message
     * @param positiveButtonOnClickListener - the listener instance for the positive button
     */
    public static CustomDialog createOkDialog(Context context, String message,
                                              DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // The listener is passed straight through; a null listener gives an OK button with no
        // extra action.
        return new CustomDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, positiveButtonOnClickListener)
                .create();
    }

    /**
     * Creates a message dialog with a Ok button and a cancel button that dismisses the dialog.
     *
     * @param context                   - context
     * @param message                   - the dialog message
     * @param positiveButtonOnClickListener - the listener instance for the positive button
     */
    public static CustomDialog createOkCancelDialog(Context context, String message,
                                                    DialogInterface.OnClickListener positiveButtonOnClickListener) {

        // Cancel always just dismisses the dialog; only OK runs caller code.
        return new CustomDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, positiveButtonOnClickListener)
                .setNegativeButton(R.string.cancel, new DismissOnClickListener())
                .create();
    }

    /**
     * Creates an OK/Cancel dialog with a title; Cancel dismisses via DismissOnCancelListener,
     * which acts the same as DismissOnClickListener.
     */
    public static CustomDialog createConfirmDialog(Context context, String title, String text,
                                                   DialogInterface.OnClickListener positiveButtonOnClickListener) {

        return new CustomDialogBuilder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.ok, positiveButtonOnClickListener)
                .setNegativeButton(R.string.cancel, new DismissOnCancelListener())
                .create();
    }

    /**
     * Creates a confirmation dialog that has a Ok button to handle confirmation and a
     * cancel button to handle cancellation.
     *
     * @param context                   - context
     * @param message                   - the dialog body text to display to user.
     * @param positiveButtonOnClickListener - the listener instance for the positive button
     * @param negativeButtonOnClickListener - the listener instance for the negative button
     * @return the created dialog
     */
    public static CustomDialog createTwoButtonDialog(Context context, String message,
                                                     DialogInterface.OnClickListener positiveButtonOnClickListener,
                                                     DialogInterface.OnClickListener negativeButtonOnClickListener) {

        // Both listeners come from the caller, so Cancel runs only what the caller supplies.
        return new CustomDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, positiveButtonOnClickListener)
                .setNegativeButton(R.string.cancel, negativeButtonOnClickListener)
                .create();
    }

    /**
     * Creates a customized dialog that has a title, a message, a positive button and a
     * negative button.
     * @param context                   - context
     * @param title                     -  the dialog title
     * @param message                   - the dialog body text to display to user.
     * @param positiveButton            - positive button title
     * @param positiveButtonOnClickListener - the listener instance for the positive button
     * @param negativeButton            - negative button title
     * @param negativeButtonOnClickListener - the listener instance for the negative button
     * @return instance of customized dialog
     */
    public static CustomDialog createCustomDialog(Context context,
                                                  String title,
                                                  String message,
                                                  int positiveButton,
                                                  DialogInterface.OnClickListener positiveButtonOnClickListener,
                                                  int negativeButton,
                                                  DialogInterface.OnClickListener negativeButtonOnClickListener
                                                  ) {
        // Button labels are string resource ids, not text, so both must be valid resources.
        return new CustomDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton,
                        positiveButtonOnClickListener)
                .setNegativeButton(negativeButton,
                        negativeButtonOnClickListener)
                .create();
    }

}

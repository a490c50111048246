package lib.common.dialog;

import android.view.Gravity;

/**
 * A dialog that reports to its listener: the positive button confirms, the negative button or
 * back cancels, and every way of closing it dismisses.
 */
public abstract class BaseDialog
{
    public interface Listener
    {
        void onConfirmed(String tag);

        void onCanceled();

        /**
         * Also called after onConfirmed or onCanceled, so shared cleanup belongs here.
         */
        void onDismissed();
    }

    public enum TextAlign
    {
        LEFT(Gravity.START);

        final int gravity;

        TextAlign(int gravity)
        {
            this.gravity = gravity;
        }
    }

    /**
     * May be null; every call to it is guarded.
     */
    protected Listener listener;

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public abstract void show();
}

/*
 * Runnable that records a ticket number on the MainActivity held by an ActivityHolder and then
 * hands that activity's WebView to the Android print service, using a job name built from the
 * number.
 */
package unnamed;

import android.content.Context;
import android.print.PrintManager;

import pl.widnet.webqueue.android.MainActivity;

/**
 * Prints ticket n: it becomes the current ticket and the shown page goes to the print service.
 */
public final class TicketTask implements Runnable {
    public final ActivityHolder holder;
    public final int ticket;
    public final byte kind;

    public TicketTask(ActivityHolder holder, int ticket, byte kind) {
        this.holder = holder;
        this.ticket = ticket;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException unless holder.ref is a MainActivity.
        MainActivity activity = (MainActivity) this.holder.ref;
        activity.ticket = this.ticket;
        // For ticket 7 the job is named ticket_7, which AppTest checks.
        String name = "ticket_" + this.ticket;
        ((PrintManager) activity.getSystemService(Context.PRINT_SERVICE)).print(name, activity.webView.createPrintDocumentAdapter(name), null);
    }
}

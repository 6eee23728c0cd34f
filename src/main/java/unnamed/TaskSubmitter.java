/*
 * On any event, starts a thread that sends the form's subject, date, time and priority over HTTP.
 * The reply is parsed with HtmlPageParser and the resulting page is shown in Paging. Connection or
 * parsing failures are printed and leave the current page in place.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.minix.Midlet;

/**
 * Sends the task of the form's fields to addtask.aspx and shows the parsed answer.
 */
final class TaskSubmitter implements Listener, Runnable {
    private final Calendar subject, date, time;
    private final CheckBoxModel normalPriority;
    private final String userId;

    public TaskSubmitter(WidgetFactory factory, Calendar subject, Calendar date, Calendar time, CheckBoxModel normalPriority, String userId) {
        this.subject = subject;
        this.date = date;
        this.time = time;
        this.normalPriority = normalPriority;
        this.userId = userId;
    }

    public final void run() {
        // Text fields are encoded with Codec. Priority is 0 when the normal box is checked,
        // otherwise 1.
        String url = "http://tasks.example/addtask.aspx?subject=" + Codec.encode(subject.getText())
                + "&date=" + Codec.encode(date.getText()) + "&time=" + Codec.encode(time.getText())
                + "&priority=" + (normalPriority.isChecked() ? 0 : 1)
                + "&pass=PASSWORD_PLACEHOLDER&uid=" + Codec.encode(userId);
        try {
            HttpConnection connection = (HttpConnection) Connector.open(url);
            // The inner finally closes the connection whether or not parsing succeeds.
            try {
                Component page = new HtmlPageParser().parse(connection.openInputStream());
                // A null page from the parser leaves the screen unchanged.
                if(page != null) {
                    Midlet.instance.getPaging().show(page);
                }
            } finally {
                connection.close();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final void onEvent(Event event) {
        // Each event starts a new thread, so onEvent never waits on the network, and two presses
        // send two requests.
        new Thread(this).start();
    }
}

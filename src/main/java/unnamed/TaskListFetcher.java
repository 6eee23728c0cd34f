/*
 * Fetches a task list over HTTP for the date held in a Calendar field and shows the resulting
 * page. Each event starts a new thread running this object, and run downloads, parses and shows
 * the page.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import org.minix.Midlet;

final class TaskListFetcher extends Thread implements Listener {
	private String userId;
	private Calendar calendar;

	public TaskListFetcher(WidgetFactory factory, Calendar calendar, String userId) {
		this.calendar     = calendar;
		this.userId       = userId;
	}

	// Downloads the task list for the field's date and shows the parsed page.
	public final void run() {
		Component page           = null;
		// The Calendar's current text is read when the thread runs, so the request uses the date
		// entered at that moment.
		final String url         = "http://tasks.example/taskslist.aspx?date=" + calendar.getText()
				+ "&pass=PASSWORD_PLACEHOLDER&uid=" + userId;
		HttpConnection connection = null;
		InputStream stream = null;

		try {
			connection = (HttpConnection) Connector.open(url);

			// Only an HTTP 200 response is parsed; any other status leaves page null, so nothing
			// is shown.
			if (connection.getResponseCode() == HttpConnection.HTTP_OK) {
				final HtmlPageParser parser = new HtmlPageParser();
				stream = connection.openInputStream();

				// A null parse result is turned into an exception so it goes to the same
				// print-only handler as network errors.
				if ((page = parser.parse(stream)) == null) {
					throw new IllegalStateException();
				}
			}
		} catch (final Exception caught) {
			caught.printStackTrace();
		} finally {
			try {
				// The stream is closed before the connection; an IOException from the first close
				// skips the second.
				if (stream != null) {
					stream.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (final IOException caught) {
			}
		}

		if (page != null) {
			Midlet.instance.getPaging().show(page);
		}
	}

	public final void onEvent(Event event) {
		new Thread(this).start();
	}
}

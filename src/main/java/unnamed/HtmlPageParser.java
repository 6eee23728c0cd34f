/*
 * Builds an on-screen page from a stream of parsed markup events and returns it. parseDocument
 * shows an empty TransferScreen at once, then pulls events from the Request until the
 * end-of-document code, adding paragraphs, images, separators, links, inputs, select lists and
 * prepared widgets to the screen's body as each tag arrives. A single ActionHandler is shared by
 * every link, checkbox, radio button and select, and all radio inputs share one RadioGroup. An
 * open select is kept between events until its end tag adds it to the body, so options only attach
 * while that select is open.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.minix.ActionHandler;
import org.minix.AppContext;
import org.minix.Midlet;
import org.minix.NamedField;
import org.minix.TransferScreen;

public final class HtmlPageParser extends Factory {
	private String                text;

	public HtmlPageParser() {
		text = "";
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * Builds the page in event order. Any exception stops reading but is only printed, so the
	 * caller still gets the screen with whatever was added before the failure.
	 */
	public final Component parseDocument(Request request, Object[] configuration) {
		if (request == null) {
			throw new IllegalArgumentException("null");
		}

		// The screen is shown before parsing begins, so content appears on a page that is already
		// displayed.
		final TransferScreen transfer = new TransferScreen();
		Midlet.instance.getPaging().show(transfer);
		final ActionHandler actionHandler = new ActionHandler();
		final RadioGroup radioGroup = new RadioGroup();
		boolean breakLoop = false;
		Select select = null;

		try {
			do {
				// 1: end of document, 2: start tag, 3: end tag
				switch (request.next()) {
					case 3:
						// The finished select joins the body only at its end tag, after all its
						// options have been added; clearing it stops later options from attaching.
						if ("select".equals(request.getName()) && select != null) {
							transfer.getBody().add(select);
	
							select = null;
						}
	
						break;
					case 2:
						// Each branch ends with continue, which in a do-while jumps to the
						// breakLoop test, so the next event is read; tags matching no branch reach
						// the break below and are ignored.
						if ("p".equals(request.getName())) {
							Style paragraphStyle = null;
	
							for (int i = 0; i < request.getAttributeCount(); ++i) {
								String attribute = request.getAttributeName(i);
								String value = request.getAttributeValue(i);
	
								// If class appears more than once, the last style found wins; an
								// unknown class leaves the style null.
								if ("class".equals(attribute)) {
									paragraphStyle = (Style) Midlet.instance.getStyleParser().getStyles().get(value);
								}
							}
	
							String p;
	
							// A paragraph with no text adds nothing.
							if ((p = request.getText()) != null) {
								transfer.addLink(p, paragraphStyle);
							}
	
							continue;
						}
						if ("img".equals(request.getName())) {
							String source;
	
							for (int i = 0; i < request.getAttributeCount(); ++i) {
								if ("src".equals(request.getAttributeName(i))) {
									source = request.getAttributeValue(i);
									boolean fileOnly = false;
	
									// A "secure:" or "s:" prefix is removed and sets fileOnly for
									// getStream, for example "s:logo.png" becomes "logo.png" with
									// fileOnly true.
									if (source.startsWith("secure:")) {
										fileOnly = true;
										source = source.substring("secure:".length());
									} else if (source.startsWith("s:")) {
										fileOnly = true;
										source = source.substring("s:".length());
									}
	
									try {
										InputStream stream = Midlet.instance.getStream(AppContext.getInstance().getProperty("context"), source, fileOnly);
	
										// A missing stream is turned into an exception so it takes
										// the same print-and-skip path as a bad image, and parsing
										// goes on with the next attribute.
										if (stream == null) {
											throw new IllegalArgumentException();
										}
	
										Image image = Image.createImage(stream);
										ImageView imageView = new ImageView(image);
										ContentItem item = new ContentItem(imageView, 2);
	
										transfer.getBody().add(item);
									} catch (Exception e) {
										System.out.println("Image not found: " + source);
										e.printStackTrace();
									}
								}
							}
	
							continue;
						}
						if ("hr".equals(request.getName())) {
							Separator separator = new Separator(2);
	
							transfer.getBody().add(separator);
	
							continue;
						}
						if ("a".equals(request.getName())) {
							String href = null;
							Style linkStyle = null;
	
							for (int i = 0; i < request.getAttributeCount(); ++i) {
								String attribute = request.getAttributeName(i);
								String value = request.getAttributeValue(i);
	
								// The href becomes the link's data, so the shared action handler
								// can read the target from the link.
								if ("href".equals(attribute)) {
									href = value;
								} else if ("class".equals(attribute)) {
									linkStyle = (Style) Midlet.instance.getStyleParser().getStyles().get(value);
								}
							}
	
							Link link;
	
							(link = transfer.addText(request.getText(), linkStyle)).setActionHandler(actionHandler);
							link.setData(href);
	
							continue;
						}
						if ("input".equals(request.getName())) {
							String type = null;
							String action = null;
							String name = null;
							String value = null;
							boolean checked = false;
	
							for (int i = 0; i < request.getAttributeCount(); ++i) {
								String key = request.getAttributeName(i);
								String textValue = request.getAttributeValue(i);
	
								if ("type".equals(key)) {
									type = textValue;
								} else if ("onclick".equals(key)) {
									action = textValue;
								} else if ("name".equals(key)) {
									name = textValue;
								} else if ("value".equals(key)) {
									value = textValue;
								} else if ("checked".equals(key)) {
									// A literal "true" in any case checks the box; any other value
									// goes through actionLink, and the box is checked only if the
									// first element of its result is "true".
									if (textValue.toLowerCase().equals("true")) {
										checked = true;
									} else {
										checked =
												"true".equals(Midlet.instance.actionLink(textValue)[0]);
									}
								} else if ("class".equals(key)) {
									Midlet.instance.getStyleParser().getStyles().get(textValue);
								}
							}
	
							Component component = null;
	
							if ("text".equals(type)) {
								final Calendar calendar = new Calendar();
	
								calendar.setText(value, true);
								for (int i = 0; i < Midlet.instance.getLayouts().length; ++i) {
									calendar.addLayout(Midlet.instance.getLayouts()[i]);
								}
	
								component = new NamedField(calendar, name);
	
								// A text field needs input, so a passive screen is made
								// interactive and laid out again; this happens only for the first
								// such field.
								if (transfer.isPassive()) {
									transfer.setInteractive(true);
									transfer.relayout();
								}
							} else if ("checkbox".equals(type) || "radio".equals(type)) {
								// Only radio buttons get the shared group, so all radios on the
								// page act as one set; checkboxes get null and stay independent.
								component = new NamedField(new CheckBoxModel(value, checked, "radio".equals(type) ? radioGroup : null, 2), name);
	
								component.setActionHandler(actionHandler);
	
								component.setAction(action);
							}
	
							// Input types other than text, checkbox and radio add nothing.
							if (component != null) {
								transfer.getBody().add(component);
							}
	
							continue;
						}
						if ("select".equals(request.getName())) {
							select = new Select();
	
							select.setActionHandler(actionHandler);
	
							for (int i = 0; i < request.getAttributeCount(); ++i) {
								String attribute = request.getAttributeName(i);
								String value = request.getAttributeValue(i);
	
								if ("onchange".equals(attribute)) {
									select.setAction(value);
								}
							}
	
							continue;
						}
						if ("option".equals(request.getName())) {
							// Options outside an open select are ignored.
							if (select != null) {
								Option option = null;
								boolean selected = false;
	
								for (int i = 0; i < request.getAttributeCount(); ++i) {
									String attribute = request.getAttributeName(i);
									String value = request.getAttributeValue(i);
	
									if ("value".equals(attribute)) {
										// The label is the element text, and the option exists
										// only if a value attribute is present; without one,
										// selected is still parsed but nothing is added.
										option = new Option(this, request.getText(), value);
									} else if ("selected".equals(attribute)) {
										selected =
												"true".equals(Midlet.instance.actionLink(value)[0]);
									}
								}
	
								if (option != null) {
									select.add(option);
	
									if (selected) {
										// The new option is the last one, so for example a
										// selected third option sets index 2.
										select.setSelectedIndex(select.getCount() - 1);
									}
								}
							}
	
							continue;
						}
						if ("widget".equals(request.getName())) {
							for (int index = 0; index < request.getAttributeCount(); ++index) {
								String key = request.getAttributeName(index);
								String value = request.getAttributeValue(index);
								Component widget;
	
								if ("command".equals(key)) {
									// Each command attribute yields one prepared widget. A
									// TransferScreen is flattened by copying its body children
									// into this body one at a time; any other widget is added
									// whole.
									if ((widget = Midlet.instance.prepareWidget(this, value)) != null) {
										if (widget instanceof TransferScreen) {
											WidgetList list = ((TransferScreen)widget).getBody();
	
											for (int i = 0; i < list.size(); ++i) {
												transfer.getBody().add(list.get(i));
											}
										} else {
											transfer.getBody().add(widget);
										}
									}
								}
							}
	
							continue;
						}
	
						break;
					case 1:
						breakLoop = true;
	
						break;
				}
			} while (!breakLoop);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return transfer;
	}
}

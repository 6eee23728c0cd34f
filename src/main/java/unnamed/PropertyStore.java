package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Represents collection of key-value pairs.
 */
public class PropertyStore {
	private Hashtable properties;

	/**
	 * Creates new property store instance.
	 */
	public PropertyStore() {
		properties = new Hashtable();
	}

	/**
	 * Sets value of a property of this object.
	 * 
	 * @param key property name, must not be null
	 * @param value property value, must not be null
	 * @return this property store
	 */
	public final PropertyStore setProperty(String key, String value) {
		if (key == null) {
			throw new IllegalArgumentException("null key");
		}
		if (value == null) {
			throw new IllegalArgumentException("null value");
		}

		properties.put(key, value);

		return this;
	}

	/**
	 * Gets value of a specified property.
	 * 
	 * @param key property name
	 * @return the property value, or <code>null</code> if it is not set
	 */
	public final String getProperty(String key) {
		Object value;
		return (value = properties.get(key)) == null ? null : value.toString();
	}

	/**
	 * Serializes contents of this property set into a string. Returned string contains key-value pairs followed
	 * by an end of line character.
	 * 
	 * @return serialized contents of this property store.
	 */
	public final String serialize() {
		final StringBuffer buffer = new StringBuffer();
		String key;
		String value;
	
		for (Enumeration keys = properties.keys(); keys.hasMoreElements();) {
			key = keys.nextElement().toString();
			value = properties.get(key).toString();
	
			buffer.append(key).append("=").append(value).append('\n');
		}
	
		return buffer.toString();
	}

	/**
	 * Loads properties from a stream. This method reads contents of a stream and adds all parsed properties to
	 * this property store. This method parses (read contents of) any stream as long as it contains valid
	 * property data.
	 * 
	 * @param stream input stream from where to read properties.
	 * @throws IOException if reading the stream fails
	 */
	public final void load(InputStream stream) throws IOException {
		ByteReader reader = new ByteReader(stream);
		StringBuffer buffer = new StringBuffer();
		
		int c;
		String key = null;
		boolean end = false;
		boolean equal = false;
		boolean escape = false;

		if ((c = reader.read()) == -1) {
			return;
		} else if (c != 65279) {
			buffer.append((char)c);
		}
	
		while ((c = reader.read()) != -1) {
			if (escape) {
				escape = false;
	
				if (c == 'n') {
					buffer.append('\n');
				} else if (c == '\\') {
					buffer.append('\\');
				}
			} else {
				if (c == '\r') {
					// ignore
				} else if (c == '\n') {
					end = true;
				} else if (c == '=') {
					if (equal) {
						buffer.append((char) c);
					} else {
						key = buffer.toString();
						equal = true;
						buffer = new StringBuffer();
					}
				} else if (c == '\\') {
					escape = true;
				} else {
					buffer.append((char) c);
				}
			}
			
			if (end) {
				if (key != null && key.length() > 0) {
					properties.put(key, buffer.toString());
				}
	
				// prepare for next record
				end = false;
				key = null;
				buffer = new StringBuffer();
				equal = false;
			}
		}

		// the last line may end without a newline
		if (key != null && key.length() > 0) {
			properties.put(key, buffer.toString());
		}
	}

	/**
	 * Loads properties from permanent storage. Loads properties stored in a record store with name
	 * <code>cf_storemanager</code>.
	 * 
	 * @return <code>false</code> if reading the store failed
	 */
	public final boolean loadFromStore() {
		RecordStore store = null;
		ByteArrayInputStream input = null;
		DataInputStream reader = null;
	
		try {
			store = RecordStore.openRecordStore("cf_storemanager", false);
	
			if (store.getNumRecords() > 0) {
				input = new ByteArrayInputStream(store.getRecord(1));
				reader = new DataInputStream(input);
	
				for (int i = 0, c = reader.read(); i < c; ++i) {
					properties.put(readUtf(reader), readUtf(reader));
				}
	
				reader.close();
				input.close();
			}
		} catch (final RecordStoreNotFoundException caught) {
			// ignore: the store does not exist before the first save
			return true;
		} catch (final RecordStoreException caught) {
			caught.printStackTrace();
	
			return false;
		} catch (final Exception caught) {
			caught.printStackTrace();
	
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
					input.close();
				} catch (final Exception caught) {
				}
			}
	
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception caught) {
				}
			}
		}
	
		return true;
	}

	/**
	 * Saves contents of this property store into permanent storage. Saves all properties in their raw form
	 * into record store named <code>cf_storemanager</code>.
	 * 
	 * @return <code>false</code> if writing the data failed
	 */
	public final boolean saveToStore() {
		RecordStore store = null;
		ByteArrayOutputStream output = null;
		DataOutputStream writer = null;
	
		try {
			store = RecordStore.openRecordStore("cf_storemanager", true);
			output = new ByteArrayOutputStream();
			writer = new DataOutputStream(output);
	
			writer.write(properties.size());
	
			Enumeration keys = properties.keys();
			Object key;
	
			while (keys.hasMoreElements()) {
				key = keys.nextElement();
	
				writeUtf(writer, key.toString());
				writeUtf(writer, properties.get(key).toString());
			}
	
			final byte[] data = output.toByteArray();
	
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length); // overwrite the first record - always used.
			} else {
				store.addRecord(data, 0, data.length);
			}
		} catch (final IOException caught) {
			caught.printStackTrace();
	
			return false;
		} catch (final RecordStoreException caught) {
			caught.printStackTrace();
	
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
					output.close();
				} catch (final Exception caught) {
				}
			}
	
			if (store != null) {
				try {
					store.closeRecordStore();
				} catch (final Exception caught) {
				}
			}
		}
	
		return true;
	}

	// Writes a 16-bit length followed by every char as two bytes.
	private static final void writeUtf(OutputStream stream, String string) throws IOException {
		final char[] data = string.toCharArray();
	
		int length = data.length;
	
		stream.write(length >> 8);
		stream.write(length);
	
		for (int i = 0; i < data.length; ++i) {
			length = data[i];
	
			stream.write(length >> 8);
			stream.write(length);
		}
	}

	// Reads a string written by writeUtf.
	private static final String readUtf(DataInputStream stream) throws IOException {
		final char[] buffer;
	
		buffer = new char[(stream.read() << 8) | stream.read()];
	
		for (int i = 0; i < buffer.length; ++i) {
			buffer[i] = (char) ((stream.read() << 8) | stream.read());
		}
	
		return new String(buffer);
	}

}

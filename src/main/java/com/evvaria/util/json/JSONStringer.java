package com.evvaria.util.json;

import org.json.JSONWriter;

import java.io.StringWriter;

public class JSONStringer extends JSONWriter {
	public JSONStringer() {
		// Output is buffered in memory so toString can return it.
		super(new StringWriter());
	}

	// The text is only available once writing is done ('d' mode); otherwise null.
	public String toString() {
		return this.mode == 'd' ? this.writer.toString() : null;
	}
}

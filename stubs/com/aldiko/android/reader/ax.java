// Stand-in for Aldiko's share button listener, which the module replaces.
package com.aldiko.android.reader;

public class ax {
	public void onClick(android.view.View v) {
	}
}

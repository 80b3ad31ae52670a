// Stand-in for Aldiko's reader; the module hooks its text selection.
package com.aldiko.android.reader;

public class ReaderActivity {
	public void a(String text, int a, int b, int c, int d, String e, String f) {
	}
}

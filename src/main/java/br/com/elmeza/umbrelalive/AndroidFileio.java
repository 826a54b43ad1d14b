/*
 * Implements FileIO on an Android Context: readAsset opens files packaged with the app's assets,
 * while readFile and writeFile use the app's private internal storage, and writeFile replaces any
 * existing file of that name.
 */
package br.com.elmeza.umbrelalive;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFileio implements FileIO {
	Context context;

	public AndroidFileio(Context context) {
		this.context = context;
	}

	public InputStream readAsset(String filename) throws IOException {
		return context.getAssets().open(filename);
	}

	public InputStream readFile(String filename) throws IOException {
		return context.openFileInput(filename);
	}

	public OutputStream writeFile(String filename) throws IOException {
		return context.openFileOutput(filename, Context.MODE_PRIVATE);
	}
}

/*
 * Opens streams by file name: reading bundled assets, reading stored files and writing files,
 * where each call may throw IOException.
 */
package br.com.elmeza.umbrelalive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readAsset(String filename) throws IOException;

    public InputStream readFile(String filename) throws IOException;

    public OutputStream writeFile(String filename) throws IOException;
}

/*
 * Prepares a serial device file with stty and then opens one input stream and one output stream on
 * it. The constructor finishes the stty step before either stream exists: it reads all of stty's
 * merged output and checks its exit status. After a successful construction both fields are set,
 * and the getters hand back those same streams for the owner to read and write. close ends both
 * together.
 */
package com.io.Ports;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial device file in raw mode, open for reading and for writing.
 */
public class SerialStream
{
    private InputStream mInputStream;
    private OutputStream mOutputStream;

    /**
     * Runs "stty -F path raw -echo baudRate" first, so every byte goes through as it is. When stty
     * fails (no such device, not a tty, a rate it does not take) an IOException is thrown before
     * the device is opened, so a missing device is never created as a plain file.
     */
    public SerialStream(File device, int baudRate) throws IOException, InterruptedException
    {
        // Merging stderr into stdout lets one read loop capture stty's complaint for the exception
        // text.
        Process stty = new ProcessBuilder("stty", "-F", device.getPath(), "raw", "-echo",
                String.valueOf(baudRate)).redirectErrorStream(true).start();

        StringBuilder message = new StringBuilder();
        InputStream output = stty.getInputStream();
        // The output is drained before waitFor so that stty cannot stall on a full pipe while this
        // thread waits for it to exit. Each byte becomes one char, which is enough for a short
        // message.
        for (int c = output.read(); c != -1; c = output.read())
        {
            message.append((char) c);
        }

        if (stty.waitFor() != 0)
        {
            throw new IOException("stty failed on " + device.getPath() + ": " + message.toString().trim());
        }

        mInputStream = new FileInputStream(device);
        mOutputStream = new FileOutputStream(device);
    }

    public InputStream getInputStream()
    {
        return mInputStream;
    }

    public OutputStream getOutputStream()
    {
        return mOutputStream;
    }

    /**
     * Closes both streams, even when the first one fails. An IOException is swallowed, since
     * SerialPort.close() calls this outside a try.
     */
    public void close()
    {
        // Try-with-resources closes the output first and the input second, skips a null resource,
        // and still closes the second stream when the first one throws.
        try (InputStream input = mInputStream; OutputStream output = mOutputStream)
        {
            // The resources close here.
        }
        catch (IOException e)
        {
            // Nothing left to do with a stream that failed to close.
        }
    }
}

/*
 * Wraps a serial device file so callers can send bytes and receive them through a callback. The
 * constructor turns a port name into a device path, open() builds a SerialStream on it and starts
 * a daemon thread that polls its input, and write() sends bytes on its output. Each chunk read is
 * copied into an array of exactly its length and passed to the registered listener on that reader
 * thread. The isOpened flag is shared by the caller and the reader thread: the loop checks it
 * before each read, and close() clears it before closing the stream. write() only succeeds after
 * open() has returned true.
 */
package com.io.Ports;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort
{
    private SerialDataReceiveListener serialDataReceiveListener = null;
    private boolean isOpened = false;
    private int m_baudRate;
    private SerialStream internalSerialStream;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private String m_portName;
    private Thread m_thread;

    public void setOnDataReceiveListener(SerialDataReceiveListener dataReceiveListener)
    {
        serialDataReceiveListener = dataReceiveListener;
    }

    private void onDataReceive(byte[] buffer)
    {
        if (serialDataReceiveListener != null)
        {
            serialDataReceiveListener.onDataReceive(buffer);
        }
    }

    private void onTrace(String msg)
    {
        System.out.println(msg);
    }

    public boolean getIsOpend()
    {
        return isOpened;
    }

    public boolean open()
    {
        try
        {
            // Any exception from here on, including one from the SerialStream constructor, leaves
            // isOpened false and returns false.
            internalSerialStream = new SerialStream(new File(m_portName), m_baudRate);
            mOutputStream = internalSerialStream.getOutputStream();
            mInputStream = internalSerialStream.getInputStream();
            isOpened = true;

            m_thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    readLoop();
                }
            });

            // As a daemon, the reader thread does not keep the JVM running.
            m_thread.setDaemon(true);
            m_thread.start();

            return true;
        }
        catch (Exception e)
        {
            onTrace("Serial (" + m_portName + ") Open Exception.");
            isOpened = false;
            return false;
        }

    }

    public SerialPort(String serialName, int baudRate)
    {
        // Names such as COM1 are turned into a device path once, here, and open() uses the stored
        // path.
        m_portName = toSerialFile(serialName);
        m_baudRate = baudRate;
    }

    public static String[] getSerialFiles()
    {
        // Lists the entries in /dev whose names begin with ttyS, as absolute paths. The test is
        // case-sensitive, and names such as ttySAC0 also match.
        String fileAbsolutePath = "/dev/";
        File file = new File(fileAbsolutePath);
        File[] arrayFiles = file.listFiles(new FilenameFilter()
        {
            @Override
            public boolean accept(File file, String s)
            {
                return s.startsWith("ttyS");
            }
        });

        String[] result = new String[arrayFiles.length];
        for (int i = 0; i < arrayFiles.length; i++)
        {
            result[i] = arrayFiles[i].getAbsolutePath();
        }

        return result;
    }

    public static String toSerialFile(String portName)
    {
        // The match ignores case, so "com1" and "ttySac1" both give /dev/ttySAC1. Any other name,
        // such as a full path, comes back unchanged.
        switch (portName.toUpperCase())
        {
            case "COM0":
            case "TTYSAC0":
                return "/dev/ttySAC0";
            case "COM1":
            case "TTYSAC1":
                return "/dev/ttySAC1";
            case "COM2":
            case "TTYSAC2":
                return "/dev/ttySAC2";
            case "COM3":
            case "TTYSAC3":
                return "/dev/ttySAC3";
        }

        return portName;
    }


    public boolean write(byte[] buffer)
    {
        try
        {
            // Returns false without writing if open() has not succeeded or close() has run.
            if (!isOpened || mOutputStream == null) return false;
            mOutputStream.write(buffer);
        }
        catch (IOException e)
        {
            onTrace("Serial (" + m_portName + ") Write Exception.");
            return false;
        }

        return true;
    }

    private void readLoop()
    {
        while (isOpened)
        {
            try
            {
                if (mInputStream == null) return;
                // Each pass reads up to 1024 bytes. A read of 300 bytes hands the listener a
                // 300-byte array, and a read of 0 or -1 hands it nothing.
                byte[] temp = new byte[1024];
                int size = mInputStream.read(temp);
                if (size > 0)
                {
                    byte[] readBuffer = new byte[size];
                    System.arraycopy(temp, 0, readBuffer, 0, size);
                    onDataReceive(readBuffer);
                }

                // The 10 ms pause between reads is skipped once close() has cleared the flag.
                if (isOpened) Thread.sleep(10);
            }
            catch (Exception e)
            {
                // Any exception, including an interrupt during the sleep, prints a trace and ends
                // the reader thread.
                onTrace("Serial (" + m_portName + ") Read Exception.");
                return;
            }
        }
    }

    public void close()
    {
        // Cleared first, so the reader loop stops at its next check.
        isOpened = false;

        if (internalSerialStream != null)
        {
            internalSerialStream.close();
            internalSerialStream = null;
        }

        m_thread = null;
    }
}

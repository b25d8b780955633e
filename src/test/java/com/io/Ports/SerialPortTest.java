/*
 * Runs SerialPort against a pair of linked pseudo-terminals that socat makes fresh for each test.
 * startSocat creates symlinks in a temporary folder and waits for them, and the tests open
 * SerialPort on those paths. stopSocat then ends the process so the next test gets a new pair.
 * listen and await collect the bytes that a port's receive callback hands over and poll until
 * enough have arrived.
 */
package com.io.Ports;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A socat pair of ptys stands in for two serial devices joined by a null-modem cable.
 */
public class SerialPortTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Process socat;
    private File end0;
    private File end1;

    @Before
    public void startSocat() throws Exception
    {
        end0 = new File(folder.getRoot(), "ttyV0");
        end1 = new File(folder.getRoot(), "ttyV1");
        // raw and echo=0 keep the ptys from translating or echoing bytes, and link= gives each pty
        // a fixed path to pass to SerialPort.
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + end0, "pty,raw,echo=0,link=" + end1)
                .inheritIO().start();
        // socat makes the links asynchronously, so this polls every 20 ms for up to 10 s.
        long deadline = System.currentTimeMillis() + 10000;
        while (!(end0.exists() && end1.exists()) && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(20);
        }
        assertTrue("socat made no pty pair", end0.exists() && end1.exists());
    }

    @After
    public void stopSocat() throws Exception
    {
        // waitFor blocks until socat has exited, so its ptys do not outlive the test.
        socat.destroy();
        socat.waitFor();
    }

    private static ByteArrayOutputStream listen(SerialPort port)
    {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        // The callback may run on another thread. ByteArrayOutputStream's methods are
        // synchronized, so size and toByteArray in await see complete writes.
        port.setOnDataReceiveListener(buffer -> received.write(buffer, 0, buffer.length));
        return received;
    }

    private static byte[] await(ByteArrayOutputStream received, int length) throws InterruptedException
    {
        long deadline = System.currentTimeMillis() + 10000;
        while (received.size() < length && System.currentTimeMillis() < deadline)
        {
            Thread.sleep(20);
        }
        // The extra 100 ms lets any surplus bytes arrive, so the array comparison also catches
        // data beyond the expected length.
        Thread.sleep(100);
        return received.toByteArray();
    }

    @Test
    public void bytesGoThroughUnchangedBothWays() throws Exception
    {
        SerialPort port0 = new SerialPort(end0.getPath(), 115200);
        SerialPort port1 = new SerialPort(end1.getPath(), 115200);
        ByteArrayOutputStream received0 = listen(port0);
        ByteArrayOutputStream received1 = listen(port1);
        assertTrue(port0.open());
        assertTrue(port1.open());

        // The payloads hold NUL, LF, CR, 0xFF, DEL and 0x03, bytes that a tty outside raw mode
        // would translate or act on. Arrays that match exactly therefore show that raw mode is in
        // force both ways.
        byte[] forth = {0x00, 0x0A, 0x0D, (byte) 0xFF, 'a', 0x0D, 0x0A};
        byte[] back = {(byte) 0xFF, 0x0D, 0x00, 0x0A, 0x7F, 0x03};
        assertTrue(port0.write(forth));
        assertTrue(port1.write(back));
        assertArrayEquals(forth, await(received1, forth.length));
        assertArrayEquals(back, await(received0, back.length));

        port0.close();
        port1.close();
        // After close, write reports false rather than throwing.
        assertFalse(port0.write(forth));
        assertFalse(port0.getIsOpend());
    }

    @Test
    public void openFailsOnANameThatIsNoDevice()
    {
        // namesMapToDeviceFiles shows that "com2" maps to this path. The test is skipped on a
        // machine where that device exists.
        File device = new File("/dev/ttySAC2");
        assumeFalse(device.exists());

        SerialPort port = new SerialPort("com2", 9600);
        assertFalse(port.open());
        assertFalse(port.getIsOpend());
        // The failed open must not leave a plain file behind at the device path.
        assertFalse(device.exists());
    }

    @Test
    public void namesMapToDeviceFiles()
    {
        // COM and ttySAC prefixes match in any case and map to /dev/ttySAC with the same number.
        // COM4 comes back as given, and a full path passes through unchanged.
        assertEquals("/dev/ttySAC0", SerialPort.toSerialFile("COM0"));
        assertEquals("/dev/ttySAC1", SerialPort.toSerialFile("com1"));
        assertEquals("/dev/ttySAC2", SerialPort.toSerialFile("ttySAC2"));
        assertEquals("/dev/ttySAC3", SerialPort.toSerialFile("TTYSAC3"));
        assertEquals("COM4", SerialPort.toSerialFile("COM4"));
        assertEquals("/dev/ttyUSB0", SerialPort.toSerialFile("/dev/ttyUSB0"));

        for (String path : SerialPort.getSerialFiles())
        {
            assertTrue(path, path.startsWith("/dev/ttyS"));
        }
    }
}

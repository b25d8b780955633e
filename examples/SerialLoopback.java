/*
 * Opens the two serial devices named on the command line and collects whatever the second one
 * receives into a MemoryBuffer from its receive callback. It then sends four int bytes followed by
 * text through the first device, and after a fixed pause reads the int back from the front of the
 * buffer and the rest as text. The callback thread and the main thread both lock the buffer object
 * itself, so they never touch it at the same moment.
 */
import com.io.Ports.SerialDataReceiveListener;
import com.io.Ports.SerialPort;
import com.utils.BitConverter;
import com.utils.MemoryBuffer;

/**
 * Sends an int and some text from the first serial device to the second and prints what arrived.
 * Run: java -cp target/classes examples/SerialLoopback.java /tmp/ttyV0 /tmp/ttyV1
 */
public class SerialLoopback
{
    public static void main(String[] args) throws InterruptedException
    {
        SerialPort sender = new SerialPort(args[0], 115200);
        SerialPort receiver = new SerialPort(args[1], 115200);
        final MemoryBuffer received = new MemoryBuffer();

        receiver.setOnDataReceiveListener(new SerialDataReceiveListener()
        {
            @Override
            public void onDataReceive(byte[] buffer)
            {
                synchronized (received)
                {
                    received.write(buffer);
                }
            }
        });

        // The || stops at the first failure, so the receiver is not opened when the sender fails;
        // exit status 1 covers either case.
        if (!sender.open() || !receiver.open())
        {
            System.exit(1);
        }

        sender.write(BitConverter.getBytes(20261215));
        sender.write("hello, serial".getBytes());
        // The pause is the only wait, and the reads below take whatever has arrived by then.
        Thread.sleep(500);

        synchronized (received)
        {
            System.out.println("int: " + BitConverter.toInt(received.read(4), 0));
            System.out.println("text: " + new String(received.read(received.length())));
        }

        sender.close();
        receiver.close();
    }
}

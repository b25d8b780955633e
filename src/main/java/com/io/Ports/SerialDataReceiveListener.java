/*
 * Callback that SerialPort calls with each chunk of bytes read.
 */
package com.io.Ports;

public interface SerialDataReceiveListener
{
    void onDataReceive(byte[] buffer);
}

package com.network;

public interface TcpClientDataReceiveListener
{
    /**
     * Callback interface with one method that receives a byte array.
     */
    void onDataReceive(byte[] buffer);
}

package com.network;

public interface TcpClientStateListener
{
    /**
     * Callback interface with one method that takes no arguments.
     */
    void onHandler();
}

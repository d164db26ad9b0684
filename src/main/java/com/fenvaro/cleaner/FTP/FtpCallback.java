package com.fenvaro.cleaner.FTP;

/**
 * Ties a MessageHandler to the FTPFragment whose screen it refreshes.
 */
public final class FtpCallback implements MessageHandler.Callback {
    /**
     * The handler reaches the fragment through this reference.
     */
    public final FTPFragment fragment;

    public FtpCallback(FTPFragment fragment) {
        this.fragment = fragment;
    }
}

package j4;

import com.fenvaro.cleaner.FTP.FTPFragment;
import com.fenvaro.cleaner.FTP.MessageHandler;

/**
 * Ties a MessageHandler to the FTPFragment whose screen it refreshes.
 */
public final class FtpCallback implements MessageHandler.Callback {
    public final FTPFragment fragment;

    public FtpCallback(FTPFragment fragment) {
        this.fragment = fragment;
    }
}

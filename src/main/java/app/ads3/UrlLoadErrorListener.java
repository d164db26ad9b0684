package app.ads3;

import app.media.player.AdsBaseLogger;
import app.media.player.RequestError;
import app.media.player.RequestErrorListener;

public final class UrlLoadErrorListener implements RequestErrorListener {
    public final ResponseResult callback;
    public final String url;

    @Override // app.media.player.RequestErrorListener
    public final void onErrorResponse(RequestError error) {
        AdsBaseLogger.logWarning("Failed to load URL: " + this.url + "\n" + error.toString());
        this.callback.set(null);
    }

    public UrlLoadErrorListener(String str, ResponseResult result) {
        this.url = str;
        this.callback = result;
    }
}

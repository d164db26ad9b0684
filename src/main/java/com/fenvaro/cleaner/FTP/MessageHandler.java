/*
 * Handles messages for FTPFragment while the activity is alive: what 0 drops pending 0 messages
 * and redraws, what 1 only drops pending 1 messages. Once the activity is gone or finishing, it
 * clears its whole queue instead.
 */
package com.fenvaro.cleaner.FTP;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 处理2种消息: 0 刷新界面, 1 仅移除该消息
 */
public final class MessageHandler extends Handler {

    /**
     * Held weakly, so queued messages do not keep the activity reachable.
     */
    public WeakReference<Activity> activityRef;
    public Callback callback;

    public MessageHandler(Activity activity, Callback callback) {
        this.activityRef = new WeakReference(activity);
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
            // Assumes the callback is an FtpCallback; messages are removed from the fragment's
            // handler field, not from this handler directly.
            FTPFragment fragment_ftp = (FTPFragment) ((FtpCallback) callback).fragment;
            //回调到 FTPFragment 中
            int what = msg.what;
            if (what != 0) {
                if (what == 1) {
                    fragment_ftp.handler.removeMessages(1);
                }
            } else {
                fragment_ftp.handler.removeMessages(0);
                fragment_ftp.updateServiceUi();
            }
        } else {
            // A null token removes every pending callback and message on this handler.
            removeCallbacksAndMessages(null);
        }

    }

    public interface Callback {
    }

}

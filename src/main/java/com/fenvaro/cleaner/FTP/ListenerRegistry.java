package com.fenvaro.cleaner.FTP;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers FTPServerService tells of its state changes.
 */
public final class ListenerRegistry {
    /**
     * Every handler listed here gets message 0 on each server start and stop.
     */
    public static final List<Handler> listeners = new ArrayList<>();
}

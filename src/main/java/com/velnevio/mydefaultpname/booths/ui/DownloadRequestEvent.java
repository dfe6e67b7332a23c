package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the exhibitor data is to be fetched again from the server.
 */
public class DownloadRequestEvent {
}

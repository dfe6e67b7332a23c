package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the hub asks for fresh exhibitor data (the map is shown meanwhile).
 */
public class HubRefreshEvent {
}

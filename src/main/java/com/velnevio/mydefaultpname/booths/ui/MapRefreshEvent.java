package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the map has new booths to show; the map frame is brought forward.
 */
public class MapRefreshEvent {
}

package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the hub's map entry was picked.
 */
public class MapSelectEvent {
}

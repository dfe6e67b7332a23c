package com.velnevio.mydefaultpname.home;

/**
 * Posted on the EventBus when a downloaded home screen grid has been stored.
 */
public final class GridUpdateEvent {
}

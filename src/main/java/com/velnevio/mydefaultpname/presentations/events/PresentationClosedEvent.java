package com.velnevio.mydefaultpname.presentations.events;

/**
 * Posted on the EventBus when a presentation's detail screen finishes.
 */
public class PresentationClosedEvent {
}

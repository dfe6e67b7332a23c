package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the exhibitor list is to be ordered by booth number.
 */
public class BoothNumbersOrderEvent {
}

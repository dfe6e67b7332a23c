package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the exhibitor list is to be ordered by exhibitor name.
 */
public class ExhibitorNamesOrderEvent {
}

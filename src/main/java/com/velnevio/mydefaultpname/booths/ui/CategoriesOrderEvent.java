package com.velnevio.mydefaultpname.booths.ui;

/**
 * EventBus event: the exhibitor list is to show the exhibitor categories.
 */
public class CategoriesOrderEvent {
}

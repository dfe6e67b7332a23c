/*
 * Creates the title bar for a kind. Every kind gets the same ActionBarController, and the kind
 * only selects the menu through getMenuRes.
 */
package com.velnevio.mydefaultpname.actionbar.factory;

import com.velnevio.mydefaultpname.actionbar.bars.ActionBarController;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Makes the title bar of a kind for the event (1 about, 4 booth, 7 home, 14 presentation, 15 exhibitor hub, 16 plain).
 */
public final class ActionBarFactory {

  private ActionBarFactory() {
  }

  public static ActionBarController create(int kind, Conference conference) {
    return new ActionBarController(kind, conference);
  }
}

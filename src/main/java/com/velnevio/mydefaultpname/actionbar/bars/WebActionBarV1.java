/*
 * Plain web page title bar of kind 16; it sets the page address as its title at construction, so
 * attach shows the address instead of the default title.
 */
package com.velnevio.mydefaultpname.actionbar.bars;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * The web page's title bar before home screen version 2: it shows the page's address as the title.
 */
public class WebActionBarV1 extends ActionBarController {

  protected final String url;

  public WebActionBarV1(Conference conference, String url) {
    super(16, conference);
    this.url = url;
    setTitle(url);
  }
}

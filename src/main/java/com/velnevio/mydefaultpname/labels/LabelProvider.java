/*
 * Looks labels up in the given map under the key "label." followed by the number, so id 12 reads
 * key "label.12". The map is used as given and is not copied.
 */
package com.velnevio.mydefaultpname.labels;

import java.util.Map;

/**
 * The event's configurable screen labels, by number (config feed elements label with attribute id).
 */
public class LabelProvider {

  private final Map<String, String> labels;

  public LabelProvider(Map<String, String> labels) {
    this.labels = labels;
  }

  /** The label, or "" when the event defines none. */
  public String getLabel(int id) {
    String label = labels.get("label." + id);
    return label == null ? "" : label;
  }
}

/*
 * Shows a short toast; showToast is an alias of show.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class ToastUtils {

  private ToastUtils() {
  }

  public static void show(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  public static void showToast(Context context, String text) {
    show(context, text);
  }
}

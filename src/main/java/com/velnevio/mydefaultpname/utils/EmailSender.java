/*
 * Opens an e-mail chooser for a prepared message. Both public methods start from buildIntent
 * (ACTION_SEND, text/html type, body turned into styled text by Html.fromHtml). emailJpeg
 * additionally copies the picture into the app's cache under the attachment name, switches the
 * type to image/jpeg and adds the copy as the stream. A copy that fails leaves the intent as plain
 * HTML.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the user's e-mail app with a prepared message.
 */
public final class EmailSender {

	private EmailSender() {
	}

	/**
	 * Composes an HTML e-mail; to may be null for the user to fill in.
	 */
	public static void sendEmail(Activity activity, String subject, String body, String[] to) {
		activity.startActivity(Intent.createChooser(buildIntent(subject, body, to), "Send e-mail"));
	}

	/**
	 * Composes an HTML e-mail with the JPEG at attachmentPath attached under attachmentName. With no
	 * path (or an unreadable file) the message goes without the picture.
	 */
	public static void emailJpeg(Activity activity, String subject, String htmlBody, String[] to,
			String attachmentPath, String attachmentName) {
		Intent intent = buildIntent(subject, htmlBody, to);
		if (attachmentPath != null) {
			File attachment = copyAs(activity, new File(attachmentPath), attachmentName);
			if (attachment != null) {
				// Replacing text/html with image/jpeg makes the chooser offer apps that take a
				// JPEG stream.
				intent.setType("image/jpeg");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
			}
		}
		activity.startActivity(Intent.createChooser(intent, "Send e-mail"));
	}

	private static Intent buildIntent(String subject, String htmlBody, String[] to) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/html");
		if (to != null) {
			// With a null array no recipient extra is added, so the mail app opens with an empty
			// To field.
			intent.putExtra(Intent.EXTRA_EMAIL, to);
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlBody));
		return intent;
	}

	// The cached image file has no meaningful name, so a copy named as the attachment is sent.
	private static File copyAs(Activity activity, File source, String name) {
		// getExternalCacheDir returns null when external storage is unavailable, so the internal
		// cache directory is used instead.
		File dir = activity.getExternalCacheDir();
		if (dir == null) {
			dir = activity.getCacheDir();
		}
		// A file that already has this name in the cache is overwritten, because FileOutputStream
		// truncates it.
		File target = new File(dir, name);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			// The loop copies 8 KB chunks until read returns -1 at the end of the source.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return target;
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable source ends here, and the null result makes emailJpeg send
			// without the picture.
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}

/*
 * Builds ACTION_SEND intents for sharing text or a picture of an on-screen view. A captured view
 * becomes a bitmap, which is written as a PNG under the external storage root using a file name
 * shared by all instances and then attached as a FileProvider content URI. Subclasses decide where
 * the finished intent goes by implementing setShareIntent.
 */
package com.quavofen.mylib.android.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

abstract public class ShareIntentBuilder {
	public enum ShareAction {
		ScreenShot,
		ImageUrl,
		CreateIntent,
	}

	public void setAction(ShareAction action) {

	}

	/**
	 * Static, so every builder writes to the same file; each constructor call resets it to
	 * image001.png, overriding any earlier setFileName.
	 */
	private static String fileName;

	private Activity activity;
	private int viewId;

	enum MessageType {
		SetIntent;
		/**
		 * Maps a Message.what value by enum position; only 0 (SetIntent) is valid, and any other
		 * value throws ArrayIndexOutOfBoundsException.
		 */
		public static MessageType fromWhat(int what) {
			return MessageType.values()[what];
		}
	}

	public ShareIntentBuilder(Activity activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
		new IntentHandler(activity);
		setFileName("image001.png");
	}

	private static String getFileName() {
		return fileName;
	}

	protected int getViewId() {
		return viewId;
	}

	protected Activity getActivity() {
		return activity;
	}

	// Draws the view into a new bitmap; null if the view is missing or has no size yet
	protected Bitmap captureView(int id) {
		Activity activity = getActivity();
		View view = activity.findViewById(id);
		if (view == null) {
			return null;
		}
		int width = view.getWidth();
		int height = view.getHeight();

		// A view not yet laid out reports 0 width or height, so nothing is drawn and null is
		// returned.
		if (width > 0 && height > 0) {
			boolean wasDrawingCacheEnabled = view.isDrawingCacheEnabled();
			view.setDrawingCacheEnabled(true);
			// RGB_565 has no alpha channel, so transparent parts of the view come out opaque in
			// the bitmap.
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
			view.setDrawingCacheEnabled(wasDrawingCacheEnabled);
			Canvas c = new Canvas(bitmap);
			view.draw(c);
			return bitmap;
		}
		return null;
	}

	public Intent buildTextIntent(String subject, String text) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		return shareIntent;
	}

	class IntentHandler extends Handler {
		IntentHandler(Activity act) {
		}

		@Override
		public void handleMessage(Message msg) {
			// For SetIntent the message's obj must be an Intent, or the cast throws
			// ClassCastException.
			MessageType messageType = MessageType.fromWhat(msg.what);
			switch (messageType) {
			case SetIntent: {
				Intent intent = (Intent) msg.obj;
				setShareIntent(intent);
			}
				break;
			default:
				break;
			}
		}
	}

	abstract protected void setShareIntent(Intent shareIntent);

	protected Intent buildImageIntent(String subject, String text, Bitmap bitmap) throws IOException {
		String mimeType;
		String sharePath = null;

		if (bitmap != null) {
			// Write the PNG to external storage and attach it as a content URI
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

			// Each share writes to the same file, so a previous image is replaced.
			sharePath = Environment.getExternalStorageDirectory().getPath() + File.separator + getFileName();

			File f = new File(sharePath);

			try (FileOutputStream fo = new FileOutputStream(f)) {
				fo.write(bytes.toByteArray());
				fo.flush();
			}

			mimeType = "image/png";
		} else {
			mimeType = "text/plain";
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType(mimeType);

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		if (sharePath != null) {
			// The receiving app may read it through this app's FileProvider (see the manifest).
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
					activity.getPackageName() + ".fileprovider", new File(sharePath)));
			// Grants the receiving app temporary read access to the attached content URI.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		return shareIntent;
	}

	protected Intent buildCapturedIntent(String subject, String message, int captureViewId) throws IOException {
		Bitmap img = this.captureView(captureViewId);
		// When the view cannot be captured, no file is written and null is returned, so callers
		// must handle a null intent.
		if (img == null) {
			return null;
		}

		return this.buildImageIntent(subject, message, img);
	}

	public void setFileName(String fileName) {
		ShareIntentBuilder.fileName = fileName;
	}
}

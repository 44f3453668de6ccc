package com.tormenia.puzzle.drag.animal.happy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class AssetBitmapLoader {


	/**
	 * Loads an asset whose first 16 bytes hold the image length as digits, followed by the image data.
	 * Returns null if the length cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, String assetName) {

		appContext = context.getApplicationContext();
		final byte[] data = readAssetBytes(assetName, appContext);
		if (data == null) {
			return null;
		}
		// The header is read from the first 16 bytes only, so the length can have at most 16
		// digits.
		final int imageLength =
				parseLengthHeader(Arrays.copyOfRange(data, 0, 16));

		// An unreadable header gives null. A length larger than the remaining bytes makes
		// arraycopy throw instead.
		if (imageLength == -1) {
			return null;
		}
		byte[] dataWithoutHeader = new byte[imageLength];
		// Bytes after 16 + length are ignored. Example: header "1200" followed by non-digit
		// padding copies bytes 16 to 1215.
		System.arraycopy(data, 16, dataWithoutHeader, 0, imageLength);
		return decodeBitmap(dataWithoutHeader);


	}


	public static Drawable loadDrawable(Context context, String assetName) {

		Bitmap bitmap = loadBitmap(context, assetName);

		// A null bitmap from loadBitmap still produces a drawable, with no image.
		return new BitmapDrawable(context.getResources(), bitmap);

	}


	/**
	 * Extracts a bitmap from a png bitmap stream.
	 *
	 * @param bitmapStream - contents of bitmap as a bytestream
	 * @return A Bitmap derived from the bitmapStream
	 */
	private static Bitmap decodeBitmap(final byte[] bitmapStream) {

		// Mutable, for Modifications
		final Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapStream, 0, bitmapStream.length).copy(
				Bitmap.Config.ARGB_8888, true); // Specify ARGB_8888!
		// Create Drawing Canvas
		new Canvas(bitmap);

		return bitmap;
	}


	/**
	 * Retrieves all the bytes from the asset "filename".
	 *
	 * @param filename of the resource to retrieve
	 * @return The bytes from the file, or null if it cannot be read.
	 */
	public static byte[] readAssetBytes(final String filename, Context context) {
		byte[] buffer = null;
		try {
			InputStream is = context.getAssets().open(filename);
			// available() is taken as the whole asset size, and one read is assumed to fill the
			// buffer.
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException e) {
			// The stream is not closed when open or read throws.
			return null;
		}
		return buffer;
	}


	/**
	 * Tries to parse all the initial digits in fileBytes to a number in bytes UTF-8. If
	 * succeeds, returns integer. Otherwise returns -1.
	 *
	 * @param fileBytes - All the bytes of image or video to try and find length of.
	 */
	private static int parseLengthHeader(byte[] fileBytes) {
		// Non-negative value if successful
		int digitCount = fileBytes.length - 1;
		// Pick out initial numerals
		for (int i = 0; i < fileBytes.length; i++)
			if (!Character.isDigit(fileBytes[i])) {
				digitCount = i;
				break;
			}
		//  Decode length
		final String lengthString =
				new String(Arrays.copyOfRange(fileBytes, 0, digitCount),
						Charset.forName("UTF-8"));
		int length;
		try { // Read integer from string or die trying
			// If the first byte is not a digit the string is empty and this returns -1. A value
			// that overflows int also returns -1.
			length = Integer.parseInt(lengthString);
		} catch (NumberFormatException e) {
			return -1;
		}
		return length;
	}


	/**
	 * Image file extensions.
	 */
	private static final String[] imageExtensions =
			{".png", ".jpg",  "jpeg", ".patch.9.png", ".9.png"};
	private static Context appContext;

}

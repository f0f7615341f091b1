/*
 * Reads and writes a string through NDEF on the tag held in the inherited mTagFromIntent. A write
 * encodes the string as UTF-8, then Base64, and stores it as the payload of a single MIME record;
 * read reverses this on the first record. Each call connects and closes the tag itself. read
 * returns an empty string for a missing tag, a non-NDEF tag, an empty message or an I/O or format
 * error; write returns false in the matching cases.
 */
package com.fenrito.android.platform.nfc;

import android.app.Activity;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

public class NdefOperation extends NfcBaseOperation
{
	public static final String TAG = "NdefOperation";

	public NdefOperation(Activity activity)
	{
		super(activity);
	}

	@Override
	public String read()
	{
			if (mTagFromIntent == null)
				return "";

			// Ndef.get gives null when the tag does not support NDEF.
			Ndef ndef = Ndef.get(mTagFromIntent);
			if (ndef == null)
				return "";

			try
			{
				ndef.connect();
				NdefMessage ndefMsg = ndef.getNdefMessage(); // get NDEF message
																// from tag
				if (ndefMsg == null)
					return "";
				// Only the first record is used; any further records are ignored.
				NdefRecord ndefRec = ndefMsg.getRecords()[0];
				byte[] payload = ndefRec.getPayload();
				// Reverses createMimeRecord; for example, writing "ab" stores the Base64 text
				// "YWI=", which decodes back to the bytes 0x61 0x62 and so to "ab".
				return new String(Base64.decode(payload, Base64.DEFAULT), Charset.forName("UTF-8"));
			}
			catch (IOException e)
			{
				Log.e(TAG, "IOException while read Ndef message...", e);
			}
			catch (FormatException e)
			{
				Log.e(TAG, "FormatException while read Ndef message...", e);
			}
			finally
			{
				try
				{
					// Close runs on every path once connect was attempted, including the early
					// return on a null message.
					ndef.close();
				}
				catch (IOException e)
				{
					Log.e(TAG, "Error closing tag...", e);
				}
			}
			return "";
	}

	@Override
	public boolean write(String writeStr)
	{
			if (mTagFromIntent == null)
				return false;

			// The message is built before the tag is checked for NDEF support.
			NdefRecord[] records = { createMimeRecord(writeStr) };
			NdefMessage msgRecord = new NdefMessage(records);

			Ndef ndef = Ndef.get(mTagFromIntent);
			if (ndef == null)
				return false;
			try
			{
				ndef.connect();
				ndef.writeNdefMessage(msgRecord);
			}
			catch (IOException e)
			{
				Log.e(TAG, "IOException while write Ndef message...", e);
				return false;
			}
			catch (FormatException e)
			{
				Log.e(TAG, "FormatException while write Ndef message...", e);
				return false;
			}
			finally
			{
				try
				{
					ndef.close();
				}
				catch (IOException e)
				{
					Log.e(TAG, "Error closing tag...", e);
				}
			}
			// True only when the message was written; a missing tag or a failed connect or write
			// gives false.
			return true;
	}

	private NdefRecord createMimeRecord(String writeStr)
	{
		// The payload is Base64 text, not raw UTF-8, so any reader must decode it as read does;
		// Base64.DEFAULT also appends a line break, which decoding tolerates.
		return NdefRecord.createMime("boandaapp/com.alrolix.android.beam",
				Base64.encode(writeStr.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT));
	}
}

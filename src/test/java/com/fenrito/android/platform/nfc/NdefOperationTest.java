/*
 * Builds an NFC Tag on top of a dynamic proxy of the hidden INfcTag service. The proxy reports the
 * tag as present and NDEF but refuses every write. The tag is delivered in an NDEF_DISCOVERED
 * intent to an Activity, and the test checks that NdefOperation.write returns false rather than
 * succeeding or throwing.
 */
package com.fenrito.android.platform.nfc;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NdefOperationTest {

    @Test
    public void writeReportsFailureWhenTheTagFailsTheWrite() {
        // A tag that answers but fails every write with an I/O error, as when it is taken away.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                new Class<?>[]{INfcTag.class}, (proxy, method, args) -> {
                    // Calls are dispatched by method name only. For any method not listed, an int
                    // or boolean return type gets 0 or false, because a proxy returning null for a
                    // primitive would make the call throw.
                    switch (method.getName()) {
                        case "isTagUpToDate":
                        case "isNdef":
                            return true;
                        case "ndefWrite":
                            return -1;
                        default:
                            return method.getReturnType() == int.class ? 0
                                    : method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // These are the extras of the NDEF technology. They sit at the same index in the extras
        // array as NDEF does in the technology list passed to the Tag below.
        Bundle ndefExtras = new Bundle();
        ndefExtras.putInt("ndefmaxlength", 256);
        ndefExtras.putInt("ndefcardstate", 2);
        ndefExtras.putInt("ndeftype", 2);
        // The technology list and the extras array are parallel, one entry each; the proxy is the
        // service that every technology call goes through.
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.NDEF},
                new Bundle[]{ndefExtras}, 1, 0, service);
        // Robolectric's connect() only flags the technology object, so the tag is marked connected here.
        tag.setConnectedTechnology(TagTechnology.NDEF);
        Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        // The activity is only created with the intent, not taken through its life cycle.
        Activity activity = Robolectric.buildActivity(Activity.class, intent).get();

        // A write of non-empty text has to report failure, because the proxy fails ndefWrite.
        assertFalse(new NdefOperation(activity).write("巡查记录"));
    }
}

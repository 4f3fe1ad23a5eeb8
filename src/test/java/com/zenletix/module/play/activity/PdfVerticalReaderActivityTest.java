package com.zenletix.module.play.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vertical document reader. */
@RunWith(RobolectricTestRunner.class)
public class PdfVerticalReaderActivityTest {

    @Test
    public void aReaderOpenedWithoutItsDocumentCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfVerticalReaderActivity.class);
        PdfVerticalReaderActivity reader = Robolectric.buildActivity(PdfVerticalReaderActivity.class, intent).create().get();
        assertTrue(reader.isFinishing());
    }
}

package com.cn.nordenor.video.ait;

import static org.junit.Assert.assertEquals;

import android.text.Editable;

import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment with @ mentions is sent with each mention in its upload form, wherever the user typed around it. */
@RunWith(RobolectricTestRunner.class)
public class AitEditTextTest {

    private static void mention(AitEditText edit, int at, String show, String upload) {
        edit.getText().insert(at, show);
        AitSpan span = new AitSpan(at, at + show.length());
        span.setUploadText(upload);
        edit.spans.add(span);
    }

    @Test
    public void mentionsKeepTheirPlaceWhileTextIsTypedAround() {
        AitEditText edit = new AitEditText(RuntimeEnvironment.application);
        edit.setText("hi ");
        mention(edit, 3, "@Amy ", "[#id:12,nickname:Amy#]");
        Editable text = edit.getText();
        text.insert(0, ">> ");
        text.append("ok");
        assertEquals(">> hi @Amy ok", AitTextFormatter.getPlainText(edit));
        assertEquals(">> hi [#id:12,nickname:Amy#]ok", AitTextFormatter.getFormattedText(edit));
        assertEquals("12", AitTextFormatter.getAitIds(edit));
    }

    @Test
    public void aMentionCutIntoIsDropped() {
        AitEditText edit = new AitEditText(RuntimeEnvironment.application);
        edit.setText("");
        mention(edit, 0, "@Amy ", "[#id:12,nickname:Amy#]");
        mention(edit, 5, "@Bo ", "[#id:7,nickname:Bo#]");
        // the screens drop a mention the edit falls into before the text changes
        Iterator<AitSpan> iter = edit.spans.iterator();
        while (iter.hasNext()) {
            if (iter.next().isWithin(2, 3)) {
                iter.remove();
            }
        }
        edit.getText().delete(2, 3);
        assertEquals("@Ay [#id:7,nickname:Bo#]", AitTextFormatter.getFormattedText(edit));
        assertEquals("7", AitTextFormatter.getAitIds(edit));
    }
}

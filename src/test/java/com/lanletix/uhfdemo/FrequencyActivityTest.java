/*
 * Tests FrequencyActivity. The screen is opened from the main screen's menu: the test catches the
 * started intent and builds the activity from it. The band spinner and the hopping list are
 * checked against FrequencyUtils.indexGetFre, which gives the frequency points of a band index.
 * Each list row holds a check box whose text is one point. Set buttons send the screen's choice to
 * the module and query buttons read it back. So each test changes the screen after setting and
 * expects the query to restore what was set.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.gg.reader.api.utils.FrequencyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrequencyActivityTest extends AppTestBase {

    /** Opens the screen from the Read tab's menu, as the user does. */
    private FrequencyActivity open() {
        MainActivity main = startApp(0);
        shadowOf(main).clickMenuItem(R.id.menu_frequency);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FrequencyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FrequencyActivity.class, intent).setup().get();
    }

    /** The check box of a point's row. */
    private static CheckBox point(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.freq_point);
    }

    /**
     * Collects each row's check box text in list order.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(point(list, i).getText().toString());
        }
        return texts;
    }

    /** Positions of the checked rows. */
    private static List<Integer> checked(RecyclerView list) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (point(list, i).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }

    @Test
    public void bandQueryAndSetRebuildThePointList() {
        FrequencyActivity a = open();
        Spinner band = a.findViewById(R.id.set_frequency_spinner);
        RecyclerView list = a.findViewById(R.id.autoFreq_recyclerview);
        // Opened on the module's band 0 every point of the band listed.
        assertEquals(0, band.getSelectedItemPosition());
        assertEquals(FrequencyUtils.indexGetFre(0), texts(list));

        band.setSelection(4);
        click(a.findViewById(R.id.frequency_set_btn));
        assertEquals(FrequencyUtils.indexGetFre(4), texts(list));
        // Setting band 4 rebuilds the list with no point checked.
        assertEquals(Arrays.asList(), checked(list));

        band.setSelection(1);
        // Band 1 is only selected, not set, so the query must bring back 4.
        click(a.findViewById(R.id.frequency_query_btn));
        assertEquals(4, band.getSelectedItemPosition());
        assertEquals(FrequencyUtils.indexGetFre(4), texts(list));
    }

    @Test
    public void manualHoppingSetsTheCheckedPointsAndAutomaticAllOfThem() {
        FrequencyActivity a = open();
        Spinner mode = a.findViewById(R.id.autoFreq_mode);
        RecyclerView list = a.findViewById(R.id.autoFreq_recyclerview);
        // Mode position 1 is automatic hopping, which starts with every point of band 0 checked.
        assertEquals(1, mode.getSelectedItemPosition());
        assertEquals(FrequencyUtils.indexGetFre(0).size(), checked(list).size());

        // Manual: uncheck all, check points 2 and 5, set.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (point(list, i).isChecked()) {
                point(list, i).performClick();
            }
        }
        point(list, 5).performClick();
        point(list, 2).performClick();
        mode.setSelection(0);
        click(a.findViewById(R.id.autoFreq_set_btn));
        // The screen is changed, then the query shows what the module took.
        point(list, 7).performClick();
        mode.setSelection(1);
        click(a.findViewById(R.id.autoFreq_query_btn));
        assertEquals(0, mode.getSelectedItemPosition());
        // The query restores manual mode with only the points 2 and 5 that were set.
        assertEquals(Arrays.asList(2, 5), checked(list));

        mode.setSelection(1);
        // Setting automatic mode and querying checks every point of band 0 again.
        click(a.findViewById(R.id.autoFreq_set_btn));
        click(a.findViewById(R.id.autoFreq_query_btn));
        assertEquals(1, mode.getSelectedItemPosition());
        assertEquals(FrequencyUtils.indexGetFre(0).size(), checked(list).size());
    }
}

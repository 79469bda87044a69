/*
 * Tests the standing-wave screen, opened from the main activity's menu, under Robolectric. The
 * first test starts a carrier at one frequency point, reads the forward and reflected power
 * fields, and checks that detection after stopping reports that there is no carrier. The second
 * test runs the band sweep. It swaps the shared client's debug log for a hook that holds the sweep
 * mid-way, so it can check when a point reaches the chart and that the sweep button stays
 * disabled. It then compares the three plotted data sets point by point.
 */
package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.gg.reader.api.dal.GClient;
import com.gg.reader.api.dal.HandlerDebugLog;
import com.gg.reader.api.utils.FrequencyUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lanletix.uhfdemo.utils.GlobalClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StandingWaveActivityTest extends AppTestBase {

    /** Opens the screen from the Read tab's menu, as the user does. */
    private StandingWaveActivity open() {
        MainActivity main = startApp(0);
        shadowOf(main).clickMenuItem(R.id.menu_standingWave);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StandingWaveActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is reused so the screen gets whatever extras the menu put on it;
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(StandingWaveActivity.class, intent).setup().get();
    }

    /**
     * Parses the field's text as a float, which throws NumberFormatException when the field is
     * empty or not a number.
     */
    private static float value(StandingWaveActivity a, int id) {
        return Float.parseFloat(((EditText) a.findViewById(id)).getText().toString());
    }

    @Test
    public void carrierAtAPointVswrCheckAndStop() {
        StandingWaveActivity a = open();
        Spinner point = a.findViewById(R.id.point_spinner);
        // The spinner holds exactly one entry per frequency from FrequencyUtils.indexGetFre(0), so
        // index 19 below assumes that list has at least 20 points.
        assertEquals(FrequencyUtils.indexGetFre(0).size(), point.getCount());

        point.setSelection(0);
        click(a.findViewById(R.id.carrier_btn));
        click(a.findViewById(R.id.detection_btn));
        // Forward power must read exactly 30, with zero tolerance.
        assertEquals(30f, value(a, R.id.prePower), 0f);
        float nearAntenna = value(a, R.id.sufPower);
        // The antenna matches worse away from 915 MHz: the last point reflects more.
        point.setSelection(19);
        click(a.findViewById(R.id.carrier_btn));
        click(a.findViewById(R.id.detection_btn));
        // Strictly greater: an equal reflected power at point 19 fails the test.
        assertTrue(value(a, R.id.sufPower) > nearAntenna);

        click(a.findViewById(R.id.stopCarrier_btn));
        assertEquals("Stopped", lastToast());
        click(a.findViewById(R.id.detection_btn));
        // After the stop, detection gives a toast starting "No carrier" instead of a measurement.
        assertTrue(lastToast().startsWith("No carrier"));
    }

    @Test
    public void sweepPlotsThreeCurvesOverTheBandWithItsButtonDisabled() throws Exception {
        StandingWaveActivity a = open();
        Button sweep = a.findViewById(R.id.freq_detection_btn);
        LineChart chart = a.findViewById(R.id.lineChart);
        // Reads the chart's data field by reflection and keeps its live list of data sets, so the
        // later asserts see entries as the activity adds them.
        Field field = LineChart.class.getDeclaredField("data");
        field.setAccessible(true);
        List<ILineDataSet> sets = ((LineData) field.get(chart)).getDataSets();
        // Holds the sweep at its second carrier, after it has measured the first point.
        CountDownLatch atCarrier = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        GClient client = GlobalClient.getClient();
        HandlerDebugLog appLog = client.debugLog;
        // The hook counts texts starting "send MsgTestCarrierWave". On the second one it releases
        // atCarrier, then blocks the thread that logged it for up to 5 s on go, which holds the
        // sweep after its first point.
        client.debugLog = new HandlerDebugLog() {
            // Only the thread that calls sendDebugLog touches this counter.
            int carriers;

            @Override
            public void sendDebugLog(String text) {
                if (text.startsWith("send MsgTestCarrierWave") && ++carriers == 2) {
                    atCarrier.countDown();
                    try {
                        go.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that the catch cleared.
                        Thread.currentThread().interrupt();
                    }
                }
            }

            @Override
            public void receiveDebugLog(String text) {
            }

            @Override
            public void crcErrorLog(String text) {
            }
        };
        assertTrue(sweep.isEnabled());
        click(sweep);
        // await returns false if the second carrier is not reached within 5 s, and the test then
        // fails.
        assertTrue(atCarrier.await(5, TimeUnit.SECONDS));
        // The point reaches the chart only on the main thread, where the chart is drawn.
        assertEquals(0, sets.get(0).getEntryCount());
        idle();
        // Exactly one entry, the first point's, appears once idle() has run; before that the set
        // is empty.
        assertEquals(1, sets.get(0).getEntryCount());
        assertFalse(sweep.isEnabled());
        go.countDown();
        // Polls up to 250 rounds of runReader(20) until the button re-enables, which marks the end
        // of the sweep.
        for (int i = 0; i < 250 && !sweep.isEnabled(); i++) {
            runReader(20);
        }
        // The app's log is put back before the assert, so a failure there does not leave the hook
        // in place.
        client.debugLog = appLog;
        assertTrue(sweep.isEnabled());

        List<String> points = FrequencyUtils.indexGetFre(0);
        // Set 0 is the difference (x = frequency), set 1 is forward power (always 30) and set 2 is
        // reflected power. If set 2 reads 12.5 at a point, set 0 must read 30 − 12.5 = 17.5 there,
        // within 0.001.
        assertEquals(3, sets.size());
        for (ILineDataSet set : sets) {
            assertEquals(points.size(), set.getEntryCount());
        }
        for (int i = 0; i < points.size(); i++) {
            Entry diff = sets.get(0).getEntryForIndex(i);
            assertEquals(Float.parseFloat(points.get(i)), diff.getX(), 0f);
            assertEquals(30f, sets.get(1).getEntryForIndex(i).getY(), 0f);
            assertEquals(30f - sets.get(2).getEntryForIndex(i).getY(), diff.getY(), 0.001f);
        }
        // The x axis runs from the first frequency point to the last.
        assertEquals(Float.parseFloat(points.get(0)), chart.getXAxis().getAxisMinimum(), 0f);
        assertEquals(Float.parseFloat(points.get(points.size() - 1)), chart.getXAxis().getAxisMaximum(), 0f);
    }
}

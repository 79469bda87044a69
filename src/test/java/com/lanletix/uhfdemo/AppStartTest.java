package com.lanletix.uhfdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.gg.reader.api.protocol.gx.MsgBaseStop;
import com.lanletix.uhfdemo.fragment.sixc.ReadFragment6c;
import com.lanletix.uhfdemo.utils.GlobalClient;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherStartsAppInitThenMainActivityOnTheOpenedReader() {
        MainActivity activity = startApp(0);

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(5, fragments.size());
        assertTrue(fragments.get(0) instanceof ReadFragment6c);
        assertTrue(fragments.get(0).isVisible());
        assertFalse(fragments.get(1).isVisible());
        assertNotNull(activity.findViewById(R.id.nav_view));
        MsgBaseStop probe = new MsgBaseStop();
        GlobalClient.getClient().sendSynMsg(probe);
        assertEquals(0, probe.getRtCode());
        Button start = activity.findViewById(R.id.inventory_btn);
        assertEquals(activity.getString(R.string.read_btn), start.getText().toString());
    }
}

/*
 * Checks WaiMaiBtnHelper.getButtonList on its own, with a plain Robolectric runner and a bare
 * Application, so no server or screen is involved. keys reduces the returned configs to their
 * keys, in order, so whole lists can be compared.
 */
package com.dorronor.shbbiz.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorronor.shbbiz.utils.ButtonConfig;
import com.dorronor.shbbiz.utils.WaiMaiBtnHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The buttons a delivery order offers come from its show_btn: only the keys set to "1", secondary ones first, the main one last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaiMaiButtonsTest {

    private static List<String> keys(HashMap<String, String> showBtn) {
        List<String> keys = new ArrayList<>();
        for (ButtonConfig config : new WaiMaiBtnHelper().getButtonList(showBtn)) keys.add(config.key);
        return keys;
    }

    @Test
    public void onlyTheShownKeysInDisplayOrder() {
        HashMap<String, String> showBtn = new HashMap<>();
        // Keys are added in a different order from the expected result, so the order asserted
        // comes from the helper and not from the map.
        showBtn.put("jiedan", "1");
        showBtn.put("cancel", "1");
        // makeProduct is set to "0" and unknown has no button, so both are dropped.
        showBtn.put("makeProduct", "0");
        showBtn.put("unknown", "1");
        assertEquals(Arrays.asList("cancel", "jiedan"), keys(showBtn));
        showBtn.clear();
        showBtn.put("agree", "1");
        showBtn.put("refuse", "1");
        showBtn.put("replyCui", "1");
        // agree comes last as the main button, after refuse and replyCui.
        assertEquals(Arrays.asList("refuse", "replyCui", "agree"), keys(showBtn));
    }

    @Test
    public void noShowBtnNoButtons() {
        // A null map and an empty map both give an empty list, with no exception.
        assertTrue(keys(null).isEmpty());
        assertTrue(keys(new HashMap<>()).isEmpty());
    }
}

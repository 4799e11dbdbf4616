/*
 * Static helpers the print and push tests share for driving the simulated phone. state() reaches
 * the test server's data through AppTestRunner.server(). loggedIn() resets that data and stores
 * one token in every holder. bluetooth() and paired() set Robolectric's shadow Bluetooth adapter.
 * await() and find() wait on the data and search it. loggedIn() is meant to run first in each
 * setUp, since it resets the server data that the other helpers then read.
 */
package com.dorronor.shbbiz.print;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.biz.httputils.App;
import com.dorronor.shbbiz.JobSupport;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The shop owner's phone in the printing and push tests: logged in to the seed shop, Bluetooth, waiting for answers. */
final class Phone {
    /**
     * Only static helpers, so no instance is ever made.
     */
    private Phone() {
    }

    static State state() {
        return AppTestRunner.server().state();
    }

    /** The seed again, logged in as its shop (as the login screen leaves it), location allowed. */
    static void loggedIn() {
        // The reset comes first, so the drain below and the token issued after it work on fresh
        // seed data.
        state().reset();
        // answers to the last test's screens still on their way land now (a 101 there logs out), not after the login below
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The token is issued for account "1" after the drain, and the same value is then stored
        // in Api.TOKEN, App and Hawk's "token".
        String token = state().issueToken("1");
        Api.TOKEN = token;
        App.getInstance().setTOKEN(token);
        Hawk.put("token", token);
        Hawk.put("mobile", "13800138000");
        Hawk.put("mac_lzd", "02:00:00:00:00:00");
        Hawk.put("yundayin", "false");
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so screens that check them see them
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Bluetooth switched as the phone does it: the adapter's state and the system broadcast. */
    static void bluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int state = on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
        // Both the enabled flag and the state are set on the shadow, so code reading either one
        // sees the same switch.
        shadowOf(adapter).setEnabled(on);
        shadowOf(adapter).setState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // Idling runs the receivers of the broadcast before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Printers paired with the phone: name, address, name, address... */
    static void paired(String... nameAndAddress) {
        // Arguments are read in (name, address) pairs: ("A", "x", "B", "y") gives two devices, at
        // i = 0 and i = 2. An odd count throws ArrayIndexOutOfBoundsException on the last name.
        Set<BluetoothDevice> devices = new HashSet<>();
        for (int i = 0; i < nameAndAddress.length; i += 2) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(nameAndAddress[i + 1]);
            shadowOf(device).setName(nameAndAddress[i]);
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
            devices.add(device);
        }
        // Replaces the whole bonded set, so the latest call decides which printers are paired.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices);
    }

    /** Lets the main looper run, its clock going on, until the condition holds (answers and services run on other threads). */
    static void await(String what, BooleanSupplier condition) {
        JobSupport.waitUntil(what, condition);
    }

    /** The entry of a stand-in list whose field has that value, or null. */
    static JsonObject find(String list, String field, String value) {
        // Returns the first match in list order; a later entry with the same value is never seen.
        for (JsonElement e : state().list(list)) {
            if (value.equals(State.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }
}

/*
 * Key-value helper with two separate stores: putValue, getValue and deleteValue use Hawk's
 * persistent storage, while the InMemory pair use a HashMap that lasts as long as the singleton. A
 * key written to one store cannot be read from the other. @KeyLimit is a source-retention
 * StringDef, so the allowed KEY_ constants are checked only by lint; any string is accepted at
 * runtime.
 */
package com.common.bleutils;

import androidx.annotation.StringDef;

import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 简单封装 Hawk 以统一 Key、规范简化方法
 **/
public class ValueStoreUtil {
    private final HashMap<String, Object> memoryStore;

    private ValueStoreUtil() {
        memoryStore = new HashMap<>();
    }

    /**
     * Created on the first getInstance call; the in-memory map lives as long as this instance.
     */
    private static ValueStoreUtil instance;

    public static ValueStoreUtil getInstance() {
        if (instance == null) {
            instance = new ValueStoreUtil();
        }
        return instance;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({KEY_TOKEN, KEY_ACTIVATION_INFO, KEY_USER_ACCOUNT, KEY_BLUETOOTH, KEY_AUTO_PRINT, KEY_IGNORE_VOLUME, KEY_AUTO_RECEIVE_ORDER, KEY_IGNORE_PRINT_SETTING, KEY_PRINT_COUNT, KEY_MARK, KEY_NET_CONNECT_STATE, KEY_TANG_SHI_INSTRUCTION_LINK})
    public @interface KeyLimit {
    }

//    region KEY 的定义

    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACTIVATION_INFO = "activationInfo";
    public static final String KEY_USER_ACCOUNT = "userAccount";
    public static final String KEY_BLUETOOTH = "connectedBluetooth";
    public static final String KEY_AUTO_PRINT = "autoPrint";
    public static final String KEY_IGNORE_VOLUME = "ignoreVolume";
    public static final String KEY_AUTO_RECEIVE_ORDER = "autoReceiveOrder";
    public static final String KEY_IGNORE_PRINT_SETTING = "ignorePrintSetting";
    public static final String KEY_PRINT_COUNT = "printCount";
    public static final String KEY_MARK = "mark";
    public static final String KEY_NET_CONNECT_STATE = "networkConnectState";
    public static final String KEY_TANG_SHI_INSTRUCTION_LINK = "tangShiInstructionLink";
//    endregion

    /**
     * 存储、更新键值对
     */
    public <T> void putValue(@KeyLimit String key, T value) {
        Hawk.put(key, value);
    }

    /**
     * 获取序列化存储的值
     *
     * @return 反序列化后的值，不存在返回null
     */
    public <T> T getValue(@KeyLimit String key) {
        // The type parameter is unchecked, so the caller's target type decides the cast and a
        // mismatch throws ClassCastException at the caller's assignment. For example, PrintAdapter
        // reads KEY_PRINT_COUNT as a String.
        return Hawk.get(key);
    }

    /**
     * 删除key的键值对以节省空间
     * 当存在于hawk则返回true
     */
    public boolean deleteValue(@KeyLimit String key) {
        return Hawk.delete(key);
    }

    /**
     * 存储、更新内存中的 key - value 对
     * 对于一些不需要存到数据库，但是要不同的界面使用
     * 用此处存储
     */
    public <T> void putValueInMemory(@KeyLimit String key, T value) {
        // Kept only in process memory and lost when the process ends.
        memoryStore.put(key, value);
    }

    /**
     * 获取内存中的value
     */
    public <T> T getValueInMemory(@KeyLimit String key) {
        // Unchecked cast; a missing key returns null.
        return (T) memoryStore.get(key);
    }
}

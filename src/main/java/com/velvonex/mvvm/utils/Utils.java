package com.velvonex.mvvm.utils;

import com.velvonex.sdk.utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class Utils {
    private Utils() {
    }

    /**
     * A deep copy made by serializing the object, or null when it cannot be serialized.
     */
    @SuppressWarnings("unchecked")
    public static <T> T customerClone(T source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            out.close();
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether debug logging is on; follows the runtime switch Constants.DEBUG.
     */
    public static boolean logEnable() {
        return Constants.DEBUG;
    }
}

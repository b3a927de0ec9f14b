/*
 * Turns a Serializable object into one Base64 line and back: obj2Str writes it through an
 * ObjectOutputStream and encodes the bytes, while str2Obj decodes and reads them. Both sides use
 * the NO_WRAP flag, and the object's classes must be present when reading.
 */
package com.velsatia.zgdj.utils.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from a Base64 string, for keeping objects in preferences.
 */
public class SerializableUtil {

    public static String obj2Str(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        // Closing flushes the object stream, so the byte array is complete only after this line.
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object str2Obj(String str) throws IOException {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A class missing at read time surfaces as an IOException, so callers handle one
            // exception type.
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}

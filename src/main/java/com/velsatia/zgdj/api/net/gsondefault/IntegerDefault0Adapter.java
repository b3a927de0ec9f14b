/*
 * Gson adapter for Integer fields: writing hands the value straight to JsonWriter, and reading
 * parses the token's text form.
 */
package com.velsatia.zgdj.api.net.gsondefault;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null or an empty string as 0; a number may also come as a string ("12").
 */
public class IntegerDefault0Adapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        // A null Integer is written as JSON null by JsonWriter.value(Number).
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        String value = in.nextString();
        if (value.length() == 0) {
            return 0;
        }
        try {
            // Integer.valueOf rejects decimals and out-of-range values, so "12.5" and "3000000000"
            // both end in JsonSyntaxException.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}

/*
 * Gson adapter for Long fields: writing hands the value straight to JsonWriter, and reading parses
 * the token's text form.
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
public class LongDefault0Adapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        // A null Long is written as JSON null by JsonWriter.value(Number).
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0L;
        }
        String value = in.nextString();
        if (value.length() == 0) {
            return 0L;
        }
        try {
            // Long.valueOf rejects decimals, so "12.5" raises JsonSyntaxException even though JSON
            // allows it as a number.
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}

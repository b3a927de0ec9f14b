/*
 * Collects form fields and file lists, then picks the body when BaseRequest builds the call:
 * url-encoded form when no file key was added, multipart otherwise. Both maps keep insertion
 * order, so fields and parts go out in the order they were added. Putting a field name again
 * replaces its value, while files added under one key accumulate. Null field values are skipped in
 * both body kinds.
 */
package com.velsatia.zgdj.okhttp.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A form post; with files it is sent as multipart/form-data, each file as its own part under its
 * field name.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /**
     * A null map adds nothing; entries with a null value are not sent.
     */
    public PostRequest params(Map<String, String> map) {
        // Entries are copied into this request's map, replacing earlier values of the same names.
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        // A second call with the same key appends to the first list. Even an empty list registers
        // the key, which alone switches the body to multipart.
        if (!fileParams.containsKey(key)) {
            fileParams.put(key, new ArrayList<File>());
        }
        fileParams.get(key).addAll(files);
        return this;
    }

    @Override
    void method(Request.Builder builder) {
        // Runs on each getCall, so the body reflects the params and files present at that moment.
        builder.post(fileParams.isEmpty() ? formBody() : multipartBody());
    }

    private RequestBody formBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return body.build();
    }

    private RequestBody multipartBody() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
            for (File file : entry.getValue()) {
                // Guessed from the file name's extension, such as image/jpeg for photo.jpg;
                // unknown names fall back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // The file's own name, not the key, is sent as the part's filename; the contents
                // are read only when the body is written.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return body.build();
    }
}

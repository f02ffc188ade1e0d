/*
 * Builds a multipart/form-data body by hand for Volley. One boundary, fixed when the request is
 * constructed, appears both in the Content-Type header and between the parts. The text parts from
 * getParams come first, then the file parts from getByteData, then a closing boundary. Subclasses
 * supply the two maps by overriding those methods. The reply goes unparsed through deliverResponse
 * to the listener.
 */
package com.dorviRio.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: the text fields of getParams() and the files of getByteData()
 * become the parts of the body; the raw reply is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Fixed once per request object, so the header from getBodyContentType and the separators
     * written by getBody always match.
     */
    private final String boundary = "dorviRio-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /** Files to send, by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // The default null means no file parts, and getBody then skips the file loop. Override
        // this method to attach files.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Each text part is a boundary line, a Content-Disposition header, a blank line, then
            // the value, and a null value is sent as an empty part. For example, name=Ravi writes
            // --boundary, the header with name="name", an empty line and Ravi, each ended by CRLF.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n");
                    write(bos, (e.getValue() == null ? "" : e.getValue()) + "\r\n");
                }
            }
            // File parts add filename and Content-Type headers, then the raw bytes, then a CRLF
            // before the next boundary.
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + e.getValue().getFileName() + "\"\r\nContent-Type: "
                            + e.getValue().getType() + "\r\n\r\n");
                    bos.write(e.getValue().getContent());
                    write(bos, "\r\n");
                }
            }
            // The closing delimiter is the boundary followed by two dashes, and it ends the body.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String s) throws IOException {
        // All header text and field values are encoded as UTF-8.
        bos.write(s.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Nothing is parsed: the whole NetworkResponse, with its status, headers and bytes,
        // becomes the result, along with a cache entry built from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /** One file part: its file name and bytes. */
    public class DataPart {
        private final String fileName;
        private final byte[] content;

        /**
         * DataPart is an inner, non-static class, so creating one needs an enclosing request
         * instance, for example from inside an anonymous subclass's getByteData.
         */
        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        String getFileName() {
            return fileName;
        }

        byte[] getContent() {
            return content;
        }

        String getType() {
            // The type is guessed from the extension: photo.jpg gives image/jpeg, and an unknown
            // extension gives null, which falls back to application/octet-stream.
            String type = java.net.URLConnection.guessContentTypeFromName(fileName);
            return type == null ? "application/octet-stream" : type;
        }
    }
}

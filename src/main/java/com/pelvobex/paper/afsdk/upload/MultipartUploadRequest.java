/*
 * Volley POST request that sends a list of images as a multipart/form-data body and hands the
 * decoded reply to an UploadListener. getBody writes one part per image, each opened by the
 * boundary line and named "fileupload", then the closing boundary. getBodyContentType announces
 * that same boundary, so the two must stay in step. parseNetworkResponse turns the raw reply into
 * a string, and deliverResponse runs it through ResponseParser before calling onSuccess. The
 * listener is also passed to the base constructor, so Volley errors reach it as an ErrorListener.
 */
package com.pelvobex.paper.afsdk.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pelvobex.paper.afsdk.util.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public class MultipartUploadRequest extends Request<String> {

    /**
     * Used here for success; the base class holds the same object as the error listener.
     */
    private UploadListener listener;

    private List<UploadImage> images;

    /**
     * Must match in the part separators written by getBody and in the Content-Type header built by
     * getBodyContentType.
     */
    private String boundary = "UploadRequest.11.11";
    private String mediaType = "multipart/form-data";

    public MultipartUploadRequest(String url, List<UploadImage> images, UploadListener listener) {
        super(Method.POST, url, listener);
        this.listener = listener;
        this.setShouldCache(false);
        this.images = images;
        // 60-second timeout, one retry, backoff multiplier 1.0; caching is off above, so each
        // upload goes to the network.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
    }

    protected void  notifySuccess(String response)
    {
        // The reply is expected as a "0" prefix with no random characters, then Base64-encoded
        // JSON; the parsed object is serialised again before it reaches the listener.
        JSONObject responseJson = ResponseParser.parseJsonObject("0",0, response);
        listener.onSuccess(responseJson.toString());
    }

    @Override
    protected void deliverResponse(String response) {
        notifySuccess(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // With no images the body falls back to Volley's default, which is built from getParams.
        if(images==null || images.size()==0)
        {
            return super.getBody();
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        StringBuffer sb = new StringBuffer();
        try {
            bos.write(sb.toString().getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        for(int index=0;index<images.size();index++)
        {
            StringBuffer strBuf = new StringBuffer();
            UploadImage image = images.get(index);
            // Each part is "--boundary", CRLF, a Content-Disposition line carrying the image's
            // file name, a Content-Type line, a blank line, the raw JPEG bytes and a trailing
            // CRLF; two images give two such parts before the closing line.
            strBuf.append("--"+boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"fileupload\";")
                    .append(" filename=\"").append(image.getFileName()).append("\"").append("\r\n")
                    .append("Content-Type: ").append(image.getContentType())
                    .append("\r\n").append("\r\n");
            try {
                bos.write(strBuf.toString().getBytes("utf-8"));
                bos.write(image.toJpegBytes());
                bos.write("\r\n".getBytes("utf-8"));
            } catch (IOException e) {
                // A failed write is only printed, and the loop goes on with the next image.
                e.printStackTrace();
            }
        }


        // The boundary with two trailing dashes marks the end of the multipart body.
        String bottom = "--"+boundary+"--\r\n";
        try {
            bos.write(bottom.toString().getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return mediaType+"; boundary="+boundary;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the Content-Type header via HttpHeaderParser; if that
            // charset is unsupported, the platform default is used instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Joins the success callback with Volley's error callback, so one object serves both.
     */
    public interface UploadListener extends Response.ErrorListener {
        public void onSuccess(String response);
    }
}

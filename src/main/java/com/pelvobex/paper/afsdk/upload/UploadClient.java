/*
 * Singleton that owns one Volley RequestQueue and submits the SDK's requests to it: postForm sends
 * form fields and uploadImages sends a MultipartUploadRequest. Both resolve the path through
 * ApiConfig and replace the headers with a single "User-Agent1" entry holding DeviceInfo's encoded
 * device string, so AppContext must hold a context before requests are sent. getInstance must be
 * called first with a Context, because it creates the queue both methods use.
 */
package com.pelvobex.paper.afsdk.upload;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelvobex.paper.afsdk.listener.NetworkRequestListener;
import com.pelvobex.paper.afsdk.session.ApiConfig;
import com.pelvobex.paper.afsdk.util.DeviceInfo;
import com.pelvobex.paper.afsdk.util.ResponseParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadClient {
    /**
     * Created lazily by getInstance without locking; the queue is static, so every instance shares
     * it.
     */
    public static UploadClient instance;
    private static RequestQueue requestQueue;

    public static UploadClient getInstance(Context context) {
        if (instance == null) {
            instance = new UploadClient();
        }
        // The first Context that creates the queue is kept; later Context arguments are ignored
        // once the queue exists.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return instance;
    }

    public void postForm(String urlString, final Map<String, String> param, final NetworkRequestListener listener) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiConfig.resolve(urlString), new Response.Listener<String> () {
            @Override
            public void onResponse(String data) {
                // Same "0" prefix plus Base64 JSON format as the multipart path; the decoded
                // object goes on to the listener as a string.
                JSONObject response = ResponseParser.parseJsonObject("0", 0, data);
                listener.onSuccess(response.toString());
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the VolleyError message is forwarded, not the status or body.
                listener.onFailed(error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> extraHeader= new HashMap<String, String>();
                // Built each time Volley asks for headers, so it reflects the session values at
                // send time.
                extraHeader.put("User-Agent1", DeviceInfo.buildQueryString());
                return extraHeader;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the request body.
                return param;
            }
        };
        stringRequest.setShouldCache(false);
        // 180-second timeout with one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // If getInstance has not created the queue, the request is dropped without notice.
        if (null != requestQueue) {
            requestQueue.add(stringRequest);
        }
    }

    public void uploadImages(List<UploadImage> data, final Context context, String url, MultipartUploadRequest.UploadListener listener){
        Map<String, String> params = new HashMap<>();

        MultipartUploadRequest request = new MultipartUploadRequest(ApiConfig.resolve(url) ,data,listener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers =  new HashMap<String, String>();
                headers.put("User-Agent1", DeviceInfo.buildQueryString());
                return headers;
            }
            // No form fields, so the body comes only from the image parts; with an empty image
            // list no fields are sent either.
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<String,String>();
            }
        };
        // Requires getInstance to have created the queue beforehand.
        requestQueue.add(request);

    }

}

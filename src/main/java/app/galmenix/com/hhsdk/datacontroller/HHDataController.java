/*
 * Base for controllers that send one GsonRequest through the shared Volley queue and report the
 * outcome as a boolean plus a message. request() keeps the listener in mNetlistener, stores the
 * parsed result in mData, and only then calls the listener, so subclasses can read mData inside
 * their callback. emptyModelRequest() is a separate path that ignores the response body and writes
 * neither field.
 */
package app.galmenix.com.hhsdk.datacontroller;

import android.content.Context;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.net.BaseRequest;
import app.galmenix.com.hhsdk.net.ErrorMessages;
import app.galmenix.com.hhsdk.net.GsonRequest;
import app.galmenix.com.hhsdk.net.RequestQueueHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.Serializable;

public abstract class HHDataController<T> implements Serializable {

    /**
     * Written only on success. It keeps its previous value after an error.
     */
    public T mData;

    protected Context mContext;

    public HHDataController(Context context) {
        mContext = context;
    }

    /**
     * Holds only the latest listener. If a second request() starts before the first finishes, both
     * results are reported to the second listener.
     */
    protected ResultListener mNetlistener;

    protected void request(BaseRequest r, ResultListener l) {
        mNetlistener = l;
        GsonRequest mRequest = new GsonRequest(r,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // Runs on whatever thread Volley delivers on, after GsonRequest has
                        // already unwrapped the model's data field.
                        onDataLoaded(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onDataError(error);
                    }
                }
        );
        RequestQueueHolder.getApplactionQueue(mContext).add(mRequest);
    }

    private void onDataLoaded(Object result) {
        // Unchecked cast: whatever parserJsonType() decoded is trusted to be T.
        mData = (T) result;
        if (mNetlistener != null) mNetlistener.onResult(true, null);
    }

    private void onDataError(VolleyError error) {
        // The Volley error is turned into a user-facing string. For example, a ServerError with
        // code 500 becomes the fixed message with ":500" appended.
        if (mNetlistener != null) mNetlistener.onResult(false, ErrorMessages.getMessage(error));
    }


    protected void addRequest(GsonRequest request) {
        RequestQueueHolder.getApplactionQueue(mContext).add(request);
    }

    /**
     * Each call captures its own listener, so unlike request() it does not depend on mNetlistener.
     * The listener must be non-null.
     */
    protected Response.ErrorListener createErrorListener(final ResultListener listener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(listener, error);
            }
        };
    }

    private static void notifyError(ResultListener listener, VolleyError error) {
        listener.onResult(false, ErrorMessages.getMessage(error));
    }

    /**
     * For calls whose response body does not matter. Success is signalled as (true, null), and
     * mData is left untouched.
     */
    protected void emptyModelRequest(BaseRequest request, final ResultListener listener) {
        GsonRequest mRequest = new GsonRequest<HHEmptyModel>(request, new Response.Listener<HHEmptyModel>() {
                    @Override
                    public void onResponse(HHEmptyModel response) {
                        notifyEmpty(listener, response);

                    }
                },
                createErrorListener(listener));
        addRequest(mRequest);
    }

    private static void notifyEmpty(ResultListener listener, HHEmptyModel response) {
        listener.onResult(true, null);
    }
}

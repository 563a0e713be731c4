/*
 * Saves a consultation model under the single local key create_temp, deletes it, and on checkTemp
 * reloads it to decide whether to offer resuming. The reload asks the server for that order's
 * detail. Only a successful answer that still reports a draft shows the resume dialog, while a
 * successful non-draft answer deletes the local copy. The storage callbacks are empty, so save,
 * delete and load failures are dropped without notice.
 */
package pacs.app.galmenix.com.conslulation.create;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import app.galmenix.com.hhsdk.storage.ActionCallback;
import app.galmenix.com.hhsdk.store.LocalStore;
import app.galmenix.com.hhsdk.storage.PlainCallback;
import app.galmenix.com.hhsdk.storage.ResultCallback;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * Keeps an unsent consultation draft locally and offers to resume it.
 */
public class DraftCache {

    /**
     * Used for the detail request, the dialog and the edit routing, so it must be a context that
     * can show an AlertDialog.
     */
    private Context context;

    public DraftCache(Context context) {
        this.context = context;
    }

    /**
     * Every save uses the same key, so it overwrites any earlier draft; resumeSmallWhenSaveLocal
     * is applied to the order component before the model is handed to the store.
     */
    public static void createTemp(HHConsulationModel consulationModel) {
        consulationModel.orderComponent.resumeSmallWhenSaveLocal();
        try {
            LocalStore.putAsync("create_temp", consulationModel, new ActionCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously by the store call land here; asynchronous
            // failures go to the empty onFailure above.
            e.printStackTrace();
        }
    }

    public static void clear() {
        try {
            LocalStore.deleteAsync("create_temp", new PlainCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that wraps the context in a throwaway instance so the asynchronous
     * callbacks below can reach it and the model.
     */
    public static void checkTemp(Context context) {
        new DraftCache(context).loadDraft();
    }

    private void loadDraft() {
        try {
            LocalStore.getAsync("create_temp", HHConsulationModel.class, new ResultCallback<HHConsulationModel>() {
                @Override
                public void onSuccess(HHConsulationModel result) {
                    checkDraftDetail(result);
                }

                @Override
                public void onFailure(Exception e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkDraftDetail(HHConsulationModel model) {
        // A null load result ends the check without any server request.
        if (model == null) return;
        // The stored model's orderid picks which order's detail is fetched from the server.
        HHConsulationDetailController controller = new HHConsulationDetailController(model.orderid,
                context);
        controller.requestDetail((success, msg) -> onDetailLoaded(controller, model, success, msg));
    }

    /**
     * A failed detail request does nothing, so the stored draft stays and the next checkTemp tries
     * again.
     */
    private void onDetailLoaded(HHConsulationDetailController controller, HHConsulationModel model, boolean success, String msg) {
        if (success) {
            if (controller.isDraftDetail()) promptDraft(model);
            else clear();

        }
    }

    private static void onDiscardConfirmed(DialogInterface dialog, int whatId) {
        DraftCache.clear();
    }

    private void onEditConfirmed(HHConsulationModel model, DialogInterface dialog, int whatId) {
        ConsultationRouter.forwardEditConsulation(context, model);
    }

    /**
     * Cancel deletes the stored draft, while OK opens the edit flow with the stored model and
     * leaves the stored copy in place.
     */
    private void promptDraft(HHConsulationModel model) {
        if (model != null) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(R.string.hh_cache_draft_notify)
                    .setNegativeButton(R.string.hh_cancel,
                            (dialog, whatId) -> DraftCache.onDiscardConfirmed(dialog, whatId))
                    .setPositiveButton(R.string.hh_ok, (dialog, whatId) -> onEditConfirmed(model, dialog, whatId))
                    .show();
        }
    }
}

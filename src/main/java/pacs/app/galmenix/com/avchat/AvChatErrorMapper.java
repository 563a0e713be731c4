/*
 * Maps a call error code to a string resource id, and as a side effect every lookup also closes
 * the camera preview and the RTC session through AvChatVideoHelper.
 */
package pacs.app.galmenix.com.avchat;

import pacs.app.galmenix.com.R;

public class AvChatErrorMapper {

    static int getErrorMessageRes(
            final int code
     ) {

        // Codes without a case, such as 400, leave this at 0, so callers get 0 instead of a
        // resource id.
        int res = 0;

        // Runs before the switch, so video is released even for codes that have no message.
        releaseVideo();
        switch (code) {
            case 403:{
                res = R.string.hh_av_no_permission;
            }
            break;
            case 404:
            {
                res = R.string.hh_av_call_error_404;
            }
            break;
            case 416: {
                res = R.string.hh_av_call_error_try_many;
            }
            break;
            case 408:
            {
                res = R.string.hh_av_call_error_timeout;
            }
            break;
            case 415:{
                res = R.string.hh_av_call_error_net;
            }
            break;
            case 11001:
            {
                res = R.string.hh_av_call_failed_offline;
            }
            break;
            case 500: {
                res = R.string.hh_av_call_error_server_error;
            }
            break;
            case 317: {
                res = R.string.hh_av_call_error_server_update;
            }
            break;
            case 503: {
                res = R.string.hh_av_call_error_server_busy;
            }
            break;
            default:break;
        }

        return res;
    }

    private static void releaseVideo() {
        AvChatVideoHelper.close();
    }

}

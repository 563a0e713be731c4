/*
 * Starts the QR scan screen, passing the scan parameters as the serializable extra "param" that
 * HHScanAct reads in initData.
 */
package pacs.app.galmenix.com.qr;

import android.content.Context;
import android.content.Intent;

public class ScanLauncher {

    //打开扫码界面
    public static void openQr(Context context, HHScanParam param) {
        Intent intent = new Intent(context, HHScanAct.class);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }
}

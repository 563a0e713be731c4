/*
 * Reports the result of a login or a doctor-info fetch; onFail receives the reason the controller
 * gave.
 */
package app.galmenix.com.hhsdk.account;

public interface DoctorInfoCallback {
    void onSuccess();

    void onFail(String message);
}
